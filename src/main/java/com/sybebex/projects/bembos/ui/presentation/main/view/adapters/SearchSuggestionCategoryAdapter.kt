/*
 * Shows category suggestions in a RecyclerView and narrows them as the user types. The
 * constructor's list is copied once into suggestionsList, which the filter searches. The filter's
 * results replace suggestionsListFiltered, which drives the item count and binding. Tapping a
 * row's card passes its category to onClick.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import java.util.Locale

class SearchSuggestionCategoryAdapter(
    var list: List<CategoryEntity> = emptyList<CategoryEntity>(),
    private val onClick: ((CategoryEntity)-> Unit)? = null
) : RecyclerView.Adapter<SearchSuggestionCategoryAdapter.ViewHolder>(), Filterable {


    /**
     * Finds the name text and card views once, when the row view is created, so bind only sets
     * text and the listener.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view){

        private val nameTV = itemView.findViewById<TextView>(R.id.nameTV)
        private val contentMCV = itemView.findViewById<MaterialCardView>(R.id.contentMCV)


        fun bind(position: Int, item: CategoryEntity, onClick: ((CategoryEntity)-> Unit)? = null){

            nameTV.text = item.name
            // The listener captures this item, so a recycled row reports the category it was last
            // bound to; a null onClick makes taps do nothing.
            contentMCV.setOnClickListener {
                onClick?.invoke(item)
            }

        }

    }

    private var suggestionsList = mutableListOf<CategoryEntity>()
    private var suggestionsListFiltered = mutableListOf<CategoryEntity>()

    init{
        // Taken once at construction; the filter searches this copy, not the list property.
        suggestionsList = list.toMutableList()
        // Both fields point to the same list until a filter result is published, so every
        // constructed category shows before any query.
        suggestionsListFiltered = suggestionsList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_suggestion, parent, false))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Skips binding when the requested position is past the end of the current filtered list.
        if (position>= suggestionsListFiltered.size){
            return
        }
        holder.bind(position,this.suggestionsListFiltered[position], onClick)
    }


    override fun getItemCount(): Int {
        return suggestionsListFiltered.size
    }

    // Matches name or description case-insensitively, keeping at most 20 results
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query yields no suggestions rather than the full list.
                val filtered: MutableList<CategoryEntity> = if (charString.length == 0) {
                    ArrayList()
                } else {
                    val list = ArrayList<CategoryEntity>()
                    for (row in suggestionsList) {
                        if ((row?.name?.lowercase(Locale.getDefault())?.contains(charString.lowercase(Locale.getDefault())) == true ||
                            row?.description?.lowercase(Locale.getDefault())?.contains(charString.lowercase(Locale.getDefault())) == true))
                        {
                            list.add(row)
                        }

                        // Checked after each add, so with 25 matches only the first 20 in
                        // suggestionsList order are kept.
                        if (list.size == 20) break
                    }
                    list
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // The value is the MutableList built in performFiltering; the whole list is
                // redrawn because its size and order may change.
                suggestionsListFiltered = filterResults.values as MutableList<CategoryEntity>
                notifyDataSetChanged()
            }
        }
    }

}
