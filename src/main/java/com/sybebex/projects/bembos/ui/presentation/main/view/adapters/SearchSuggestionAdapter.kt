/*
 * Shows search suggestions as clickable name cards and narrows them by a typed query. The
 * constructor copies list into suggestionsList, which is the full set the filter searches. Filter
 * results replace suggestionsListFiltered, which drives getItemCount and binding. Clicking a card
 * passes its entity to the optional onClick callback.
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
import com.sybebex.projects.bembos.data.datasource.db.entities.SearchSuggestionEntity
import java.util.ArrayList
import java.util.Locale

/**
 * list is read only in init, so assigning it later changes neither the searched items nor the
 * shown items.
 */
class SearchSuggestionAdapter(
    var list: List<SearchSuggestionEntity> = listOf(),
    private val onClick: ((searchSuggestionEntity: SearchSuggestionEntity) -> Unit)? = null
): RecyclerView.Adapter<SearchSuggestionAdapter.ViewHolder>(), Filterable{

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val nameTV: TextView = itemView.findViewById(R.id.nameTV)
        private val contentMCV: MaterialCardView = itemView.findViewById(R.id.contentMCV)

        /**
         * The click listener is rebound on every bind, so a recycled row reports the entity it
         * currently shows.
         */
        fun bind(position: Int, item: SearchSuggestionEntity, onClick: ((searchSuggestionEntity: SearchSuggestionEntity) -> Unit)? = null) {
            nameTV.text = item.name

            contentMCV.setOnClickListener {
                onClick?.invoke(item)
            }
        }
    }

    /**
     * Holds the full copy of the suggestions that every query is matched against.
     */
    private var suggestionsList: MutableList<SearchSuggestionEntity> = mutableListOf()
    /**
     * Holds the rows currently displayed.
     */
    private var suggestionsListFiltered: MutableList<SearchSuggestionEntity> = mutableListOf()

    init {
        suggestionsList = list.toMutableList()
        // Both fields start as the same list object, so every suggestion is shown until the first
        // filter result arrives.
        suggestionsListFiltered = suggestionsList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_suggestion,parent,false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: SearchSuggestionAdapter.ViewHolder, position: Int) {
        //Avoids the app crash when the item no longer exists in the original ones
        if(position >= suggestionsListFiltered.size) {
            return
        }

        val data: SearchSuggestionEntity = suggestionsListFiltered[position]
        holder.bind(position, data, onClick)
    }

    override fun getItemCount(): Int {
        return suggestionsListFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query yields an empty result rather than all suggestions. Matching
             * lowercases the query and the fields with the default locale, and an entity matches
             * if its name, description or short description contains the query; null fields never
             * match. For example, the query "Burger" matches the name "cheese burger".
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString: String = charSequence.toString()
                val copyWordsToSearchInArrayList = ArrayList<SearchSuggestionEntity>()

                if (charString.isNotEmpty()) {
                    for (searchSuggestionEntity in suggestionsList) {
                        val name: String? = searchSuggestionEntity.name?.lowercase(Locale.getDefault())
                        val description: String? = searchSuggestionEntity.description?.lowercase(Locale.getDefault())
                        val shortDescription: String? = searchSuggestionEntity.shortDescription?.lowercase(Locale.getDefault())
                        val charStringLowerCase: String = charString.lowercase(Locale.getDefault())
                        if (
                            name?.contains(charStringLowerCase) == true ||
                            description?.contains(charStringLowerCase) == true ||
                            shortDescription?.contains(charStringLowerCase) == true
                        ) {
                            copyWordsToSearchInArrayList.add(searchSuggestionEntity)
                        }

                        // Matching stops at the 20th match, so at most 20 suggestions are shown,
                        // kept in suggestionsList order.
                        if(copyWordsToSearchInArrayList.size == 20) {
                            break
                        }
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = copyWordsToSearchInArrayList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // values is always the ArrayList built in performFiltering. It replaces the
                // displayed list, and every row is then redrawn.
                suggestionsListFiltered = filterResults.values as MutableList<SearchSuggestionEntity>
                notifyDataSetChanged()
            }
        }
    }
}
