/*
 * Single-row adapter that shows one fixed header label: the given name followed by a colon.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.R

class HeaderSearchSuggestionAdapter(val name: String = "") :
    RecyclerView.Adapter<HeaderSearchSuggestionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        val view = inflater.inflate(
            R.layout.item_header_suggestion, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(name)
    }

    /**
     * Always exactly one row, whatever the name; an empty name shows just ":".
     */
    override fun getItemCount(): Int {
        return 1;
    }

    class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {

        private val titleTV: TextView = itemView.findViewById(R.id.titleTV)

        /**
         * Adds the trailing colon, so "Burgers" is shown as "Burgers:".
         */
        fun bind(name: String) {
            titleTV.text = "$name:"
        }
    }

}
