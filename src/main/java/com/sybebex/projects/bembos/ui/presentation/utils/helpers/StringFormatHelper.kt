/*
 * Text helpers for the UI. makeLinks turns substrings of a TextView into clickable spans, and
 * fromHtml and fromHtmlToString render HTML into styled text. getNumericValues keeps only the
 * digit characters of a string. The nested STRING object builds a greeting from the stored
 * customer name. DATE parses date strings, checks whether today falls in a start/end window and
 * maps order status codes to Spanish labels. No member keeps state of its own; only the greeting
 * and the date check depend on anything outside their arguments (stored preferences and the
 * current time), so calls may come in any order.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.widget.TextView

import com.sybebex.projects.bembos.data.PreferencesUtil

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTimeComparator

import timber.log.Timber

object StringFormatHelper{

    /**
     * links and clickableSpans are paired by position, so clickableSpans needs at least as many
     * entries as links. Only the first occurrence of each link text gets the spans, and link text
     * not found in the TextView is skipped.
     */
    fun makeLinks(textView: TextView, links: Array<String>, clickableSpans: Array<ClickableSpan>, isLinkBold: Boolean = true) {
        val spannableString = SpannableString(textView.text)

        (0..links.size-1).forEachIndexed { index, idx ->
            val clickableSpan = clickableSpans[idx]
            val link =  links[idx]

            val startIndexOfLink = textView.text.indexOf(link)
            if(startIndexOfLink > -1 && startIndexOfLink + link.length > -1) {
                spannableString.setSpan(
                    clickableSpan,
                    startIndexOfLink,
                    startIndexOfLink + link.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // This style span covers the same range as the click span; when isLinkBold is
                // false a NORMAL style is applied instead of bold.
                spannableString.setSpan(StyleSpan(if(isLinkBold)Typeface.BOLD else Typeface.NORMAL), startIndexOfLink, startIndexOfLink + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // the links would not react.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    @Suppress("DEPRECATION")
    @SuppressLint("ObsoleteSdkInt")
    fun fromHtml(source: String) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and newer the flags overload is used, and 0 selects the legacy mode that
            // the older single-argument call below also uses.
            Html.fromHtml(source, 0)
        } else {
            Html.fromHtml(source)
        }

    fun fromHtmlToString(source: String) =
        try {
            // HTML parsing collapses raw newlines into whitespace, so they become <br /> tags
            // first; on any exception the unchanged source is parsed instead.
            fromHtml((source).replace("\n", "<br />"))
        } catch (ex: Exception) {
            fromHtml(source)
        }

    /**
     * Tests each character on its own with parseDouble and keeps those that parse, which leaves
     * only digits: for "S/ 12.90" the S, the slash, the space and the dot all fail, giving "1290".
     */
    fun getNumericValues(cadena: String): String {
        val resultado = StringBuilder()

        for (i in cadena.indices) {
            try {
                java.lang.Double.parseDouble(cadena[i].toString())
                resultado.append(cadena[i].toString())
            } catch (ignore: NumberFormatException) {
            }

        }
        return resultado.toString()
    }


    object STRING{
        fun getWelcomeText(): String{
            val customerName = PreferencesUtil.getCustomerName()
            // Yields "¡Hola!" when no name is stored and "¡Hola <name>!" otherwise.
            return "¡Hola${if (customerName == "") "!" else " $customerName!"}"
        }
    }

    object DATE{

        const val YYYY_MM_YY = "yyyy-MM-dd"

        // The format argument is not used; dates are always parsed as yyyy-MM-dd
        fun convertFromString(dateString: String, format: String): Date?
                = SimpleDateFormat(YYYY_MM_YY, Locale.getDefault()).parse(dateString)

        /**
         * Returns false when start_date is empty. With an empty end_date the item shows once the
         * start day is today or earlier; otherwise today must lie between start and end, both
         * inclusive. The comparator looks only at the calendar day, so a window starting yesterday
         * and ending today holds for all of today.
         */
        fun isShowByDate(start_date: String?, end_date: String?): Boolean{
            if(start_date.toString() == ""){
                return false
            }else{
                val initDate = convertFromString(start_date.toString(), YYYY_MM_YY)
                if(end_date.toString() == ""){
                    val dateComparator = DateTimeComparator.getDateOnlyInstance()
                    val now = Calendar.getInstance().time
                    if(initDate != null && dateComparator.compare(initDate, now) <= 0){
                        return true
                    }
                }else{
                    val endDate = convertFromString(end_date.toString(), YYYY_MM_YY)
                    val now = Calendar.getInstance().time
                    if(initDate != null && endDate != null){
                        val dateComparator = DateTimeComparator.getDateOnlyInstance()
                        if(dateComparator.compare(initDate, now) <= 0 && dateComparator.compare(endDate, now) >= 0){
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * The result reads day.month.year hour:minute:second. Calendar months start at 0, hence
         * the +1, so month index 2 prints as "03".
         */
        fun getFechaFormatoMMDDYYYY(fecha: String): String {
            val date: Date  = parseFechaStringToDate(fecha)
            Timber.tag("OrderAdapter").v("date: $date")
            val calendar = Calendar.getInstance()
            calendar.time=date;
            val year = calendar.get(Calendar.YEAR);
            val month = calendar.get(Calendar.MONTH) + 1
            val day  = calendar.get(Calendar.DAY_OF_MONTH)
            val hour  = calendar.get(Calendar.HOUR_OF_DAY)
            val minute  = calendar.get(Calendar.MINUTE)
            val second  = calendar.get(Calendar.SECOND)

            return "${day.twoDigits()}.${month.twoDigits()}.$year ${hour.twoDigits()}:${minute.twoDigits()}:${second.twoDigits()}"
        }

        /**
         * Pads to at least two digits: 7 becomes "07", while 123 stays "123".
         */
        private fun Int.twoDigits(): String = DecimalFormat("00").format(this)

        /**
         * If parsing fails, the exception is printed and the Date created below is returned, which
         * holds the current moment.
         */
        fun parseFechaStringToDate(fecha: String): Date {
            val sdf =  SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
            var date: Date  = Date()
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            try {
                sdf.timeZone = TimeZone.getTimeZone("UTF-5")
                date  = sdf.parse(fecha)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return date
        }

        /**
         * COMPLETE, PENDING, PROCESSING and CANCELED match in any letter case, while the three
         * payment_confirmed codes must match exactly. Any other status is shown as PROCESADO.
         */
        fun formatOrderStatus(status: String): String{
            return when{
                status.uppercase(Locale.getDefault()) == "COMPLETE" || status == "payment_confirmed_appmcperu" || status == "payment_confirmed_appvisa" || status == "payment_confirmed_visanet" -> "COMPLETADO"
                status.uppercase(Locale.getDefault()) == "PENDING" -> "PENDIENTE"
                status.uppercase(Locale.getDefault()) == "PROCESSING" -> "PROCESADO"
                status.uppercase(Locale.getDefault()) == "CANCELED" -> "CANCELADO"
                else -> "PROCESADO"
            }
        }
    }
}
