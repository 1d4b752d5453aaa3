/*
 * An autocomplete dropdown adapter that fetches address suggestions from one of two web search
 * endpoints as the user types, and shows them as two-line rows. Typing triggers getFilter's
 * Filter: performFiltering picks the provider from PreferencesUtil, downloads and parses its JSON
 * off the UI thread, and publishResults swaps the shared resultList in and notifies the view.
 * getCount, getItem and getView all read that same resultList, so it is the only state that links
 * fetching to display. The loadingHandler and emptyHandler callbacks let the host screen react to
 * each fetch.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.presentation.address.models.PlaceMap
import com.sybebex.projects.bembos.ui.utils.Coroutines

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class PlacesAutoAdapter(context: Context, textViewResourceId: Int)
    : ArrayAdapter<PlaceMap>(context, textViewResourceId), Filterable {

    /**
     * Null until the first published result, so getCount reports 0 and getView draws nothing
     * before any search.
     */
    private var resultList: ArrayList<PlaceMap>? = null
    /**
     * Called with true when a fetch starts and false after parsing, from the filter's worker
     * thread rather than the UI thread.
     */
    var loadingHandler: ((Boolean) -> Unit)? = null
    /**
     * Called only when a provider answers with zero suggestions, after the placeholder item has
     * been added.
     */
    var emptyHandler: (() -> Unit)? = null


    override fun getCount() = resultList?.size ?: 0


    /**
     * Asserts resultList is non-null, so calling this before any search has been published throws.
     */
    override fun getItem(index: Int): PlaceMap = resultList!![index]


    /**
     * Inflates the row layout only when no recycled view is passed in, and caches a Row holder in
     * the view's tag so recycled views skip the findViewById lookups.
     */
    override fun getView(position: Int, converView: View?, parent: ViewGroup): View {
        lateinit var row: Row
        val convertView: View = converView ?: run {
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.item_autocomplete, parent, false).also {
                row = Row(it)
                it.tag = row
            }
        }
        // Read back from the tag in both branches, so a recycled view reuses the holder stored
        // when it was first inflated.
        row = convertView.tag as Row

        // A null list compares as -1, so no position passes and the row keeps whatever text it
        // had.
        if ((resultList?.size ?: -1) > position) {
            val item = resultList!![position]
            Timber.tag("AUTOCOMPLETE").v("$position: ${item.main_text} - ${item.label}")
            // Falls back in order: label if non-blank, else main_text, else description; e.g. a
            // Google item with a blank label and main_text "Av Larco 123" shows "Av Larco 123".
            row.txtPlace.text = if (item.label.trim() == "") {
                if (item.main_text.toString().trim() == "") {
                    item.description
                } else {
                    item.main_text
                }
            } else {
                item.label
            }
            row.txtReference.text = item.secondary_text
        }
        return convertView
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val filterResults = Filter.FilterResults()
                synchronized(filterResults) {
                    // Only queries of four or more characters hit the network; for "Lim" the
                    // results stay empty with count 0.
                    if (!(constraint == null || constraint.length <= 3)) {
                        // Any value other than "google" selects hereAutocomplete.
                        val list = if (PreferencesUtil.getMapsConfig() == "google") {
                            googleAutocomplete(constraint.toString())
                        } else {
                            hereAutocomplete(constraint.toString())
                        }
                        // The list is handed to publishResults, which replaces resultList on the
                        // main thread where getCount and getView read it.
                        filterResults.values = list
                        filterResults.count = list?.size ?: 0
                    }
                }
                return filterResults
            }


            override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {

                try {
                    Coroutines.main {
                        synchronized(results) {
                            @Suppress("UNCHECKED_CAST")
                            if (constraint.length > 3) resultList = results.values as ArrayList<PlaceMap>?
                            if (results.count > 0) notifyDataSetChanged()
                            else notifyDataSetInvalidated()
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
    }


    /**
     * Blocks on the HTTP request, so it must only run on the filter's background thread; an I/O or
     * URL failure returns null, which publishResults then stores as an empty list.
     */
    private fun hereAutocomplete(input: String): ArrayList<PlaceMap>? {
        loadingHandler?.invoke(true)

        val jsonResults = java.lang.StringBuilder()
        val mapsApikey = PreferencesUtil.getMapsApikey()

        var conn: HttpURLConnection? = null
        try {
            // Limits the answer to five suggestions within one country, with the typed text
            // URL-encoded.
            val sbUrl = StringBuilder(context.getString(R.string.here_api_url_autocomplete))
                    .append("?query=" + URLEncoder.encode(input, "utf8"))
                    .append("&maxresults=5&country=PER")
                    .append("&apiKey=${mapsApikey}")

            val url = URL(sbUrl.toString())
            conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            // The full URL carries the API key, so only its path is logged
            Timber.tag("AUTOCOMPLETE").v(conn.url.path)
            val`in` = InputStreamReader(conn.inputStream)
            // Load the results into a StringBuilder
            val reader = BufferedReader(`in`)

            var inputStr: String? = reader.readLine()
            while (inputStr != null) {
                jsonResults.append(inputStr)
                inputStr = reader.readLine()
            }
            reader.close()

            Timber.tag("AUTOCOMPLETE").v(" try end")
        } catch (e: MalformedURLException) {
            Timber.tag("AUTOCOMPLETE").e(e, "Error processing Places API URL")
            return null
        } catch (e: IOException) {
            Timber.tag("AUTOCOMPLETE").e(e, "Error connecting to Places API")
            return null
        } catch (e: Exception) {
            // Other failures fall through and parse whatever was read
        } finally {
            conn?.disconnect()
        }

        // Create a JSON object hierarchy from the results
        var resultList: ArrayList<PlaceMap>? = null
        try {

            Timber.tag("AUTOCOMPLETE").v("" + jsonResults)
            val jsonObj = JSONObject(jsonResults.toString())
            val predsJsonArray = jsonObj.getJSONArray("suggestions")

            // Extract the Place descriptions from the results
            resultList = ArrayList<PlaceMap>()
            if (predsJsonArray.length() > 0) {
                Timber.tag("AUTOCOMPLETE").v("HERE 1 count: " + predsJsonArray.length())
                for (i in 0 until predsJsonArray.length()) {
                    val item = PlaceMap()
                    val description = predsJsonArray.getJSONObject(i).getString("label")
                    item.description = description
                    Timber.tag("AUTOCOMPLETE").v("description: $description")

                    val address = (predsJsonArray.getJSONObject(i).getJSONObject("address"))
                    val street = if (address.has("street")) address.getString("street") else ""
                    val houseNumber = if (address.has("houseNumber")) address.getString("houseNumber") else ""
                    val city = if (address.has("city")) address.getString("city") else ""
                    val country = if (address.has("country")) address.getString("country") else ""
                    // Missing city and country give ", " here rather than an empty string.
                    val secondaryText = "$city, $country"
                    val labelHere = if (address.has("label")) address.getString("label") else ""

                    // Splits at the first comma after index 0; "Av Larco 123, Miraflores, Lima"
                    // gives place "Av Larco 123" and additional " Miraflores, Lima" with its
                    // leading space. A label without a comma makes substring throw, and the
                    // generic catch below keeps the items added so far.
                    var idx = description.indexOf(',', 1)
                    val local = description.substring(0, idx)
                    val additional = description.substring(idx + 1)

                    // With no street and no number this is a single space, which getView treats as
                    // blank and falls back to description.
                    item.main_text = "$street $houseNumber"
                    item.secondary_text = secondaryText
                    item.label = labelHere
                    item.place = local
                    item.additional = additional
                    // The id is just the suggestion's index in this response.
                    item.id = i.toString()
                    item.place_id = predsJsonArray.getJSONObject(i).getString("locationId")

                    resultList.add(item)
                }// end for loop
            } else {
                // A single placeholder row stands in for an empty answer so the dropdown still
                // opens; its final place value is "0".
                val item = PlaceMap()
                item.description = "No hay resultados"
                item.main_text = "No hay resultados"
                item.secondary_text = "..."
                item.place = ""
                item.id = "0"
                item.place = "0"
                resultList.add(item)
                emptyHandler?.invoke()
            }
        } catch (e: JSONException) {
            Timber.tag("AUTOCOMPLETE").e(e, "Cannot process JSON results")
        } catch (e: Exception) {
        }
        // The early returns above skip this call, so loadingHandler only gets false after a body
        // was read.
        loadingHandler?.invoke(false)
        return resultList
    }

    /**
     * Same flow as hereAutocomplete but for Google Places autocomplete JSON. Here only
     * MalformedURLException and IOException are caught around the request, and only JSONException
     * around parsing.
     */
    private fun googleAutocomplete(input: String): ArrayList<PlaceMap>? {
        loadingHandler?.invoke(true)
        val mapsApikey = PreferencesUtil.getMapsApikey()

        var conn: HttpURLConnection? = null
        val jsonResults = StringBuilder()
        try {
            val sbUrl: StringBuilder = StringBuilder(context.getString(R.string.google_api_url_autocomplete)+"/autocomplete/json")
                    .append("?input=" + URLEncoder.encode(input, "utf8"))
                    .append("&sensor=false&components=country:pe")
                    .append("&key=${mapsApikey}")

            val url = URL(sbUrl.toString())
            conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            // The full URL carries the API key, so only its path is logged
            Timber.tag("AUTOCOMPLETE").v(conn.url.path)
            val`in` = InputStreamReader(conn.inputStream)
            // Load the results into a StringBuilder
            val reader = BufferedReader(`in`)
            var read: String? = reader.readLine()
            while (read != null) {
                jsonResults.append(read)
                read = reader.readLine()
            }
            reader.close()

            Timber.tag("AUTOCOMPLETE").v(" try end")
        } catch (e: MalformedURLException) {
            Timber.tag("AUTOCOMPLETE").e(e, "Error processing Places API URL")
            return null
        } catch (e: IOException) {
            Timber.tag("AUTOCOMPLETE").e(e, "Error connecting to Places API")
            return null
        } finally {
            if (conn != null) conn.disconnect()
        }

        // Create a JSON object hierarchy from the results
        var resultList: ArrayList<PlaceMap>? = null
        try {

            Timber.tag("AUTOCOMPLETE_GOOGLE").v("" + jsonResults)
            val jsonObj = JSONObject(jsonResults.toString())
            // Each Google prediction supplies description, place_id and a structured_formatting
            // object holding main_text and secondary_text, which map directly onto the item.
            val predsJsonArray = jsonObj.getJSONArray("predictions")

            // Extract the Place descriptions from the results
            resultList = ArrayList<PlaceMap>()
            if (predsJsonArray.length() > 0) {
                Timber.tag("AUTOCOMPLETE").v("HERE 1 count: " + predsJsonArray.length())
                for (i in 0 until predsJsonArray.length()) {
                    val item = PlaceMap()
                    val description = predsJsonArray.getJSONObject(i).getString("description")
                    item.description = description

                    val address = (predsJsonArray.getJSONObject(i).getJSONObject("structured_formatting"))
                    val street = address.getString("main_text")
                    val secondaryText = address.getString("secondary_text")

                    // Same comma split as the other provider, but only JSONException is caught
                    // here, so a description without a comma after its first character throws out
                    // of this method.
                    val idx = description.indexOf(',', 1)
                    val local = description.substring(0, idx)
                    val additional = description.substring(idx + 1)

                    item.main_text = street
                    item.secondary_text = secondaryText
                    item.place = local
                    item.additional = additional
                    item.place_id = predsJsonArray.getJSONObject(i).getString("place_id")

                    resultList.add(item)
                }// end for loop
            } else {
                val item = PlaceMap()
                item.description = "No hay resultados"
                item.main_text = "No hay resultados"
                item.secondary_text = "..."
                item.place = ""
                item.id = "0"
                item.place = "0"
                resultList.add(item)
                emptyHandler?.invoke()
            }
        } catch (e: JSONException) {
            Timber.tag("AUTOCOMPLETE").e(e, "Cannot process JSON results")
        }
        loadingHandler?.invoke(false)
        return resultList
    }

    /**
     * Ids are just list positions, so they are not stable across searches.
     */
    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }


    /**
     * View holder kept in each row view's tag, so the two TextViews are looked up once per
     * inflated view.
     */
    class Row(private val view: View) {
        val txtPlace: TextView = view.findViewById(R.id.item_autocomplete)
        val txtReference: TextView = view.findViewById(R.id.item_autocomplete_reference)
    }

    companion object {
        private const val GREYLIGHT_COLOR = -0xd0d0e
    }

}
