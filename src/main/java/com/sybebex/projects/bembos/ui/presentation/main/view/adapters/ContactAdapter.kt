/*
 * Lists contacts as cards that show the name and phone number together. A tap on a card strips the
 * number's separators and starts a view intent with a tel: URI, so the user can call that number.
 * A contact with an empty phone does nothing when tapped.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ContactEntity

class ContactAdapter(var context: Context, var items: List<ContactEntity>)
        :RecyclerView.Adapter<ContactAdapter.ContactHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_contact, parent, false)
        return ContactHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {

        val detail: ContactEntity = items[position]

        holder.iContactTV.text = "${detail.name} ${detail.phone}"

        holder.iContentMCV.setOnClickListener {
            val phone = detail.phone.toString()
            // An empty phone string means there is nothing to dial, so the tap is ignored.
            if (phone != "") {
                // Removes spaces and hyphens, so "01 234-5678" becomes "012345678" before it is
                // built into the tel: URI.
                val number = phone.replace(" ", "").replace("-", "")
                try {
                    // The context is cast to AppCompatActivity. Any exception, such as a failed
                    // cast or no app able to handle the intent, is swallowed, so the tap just has
                    // no effect.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.fromParts("tel", number, null))
                    (context as AppCompatActivity).startActivity(intent)
                } catch (e: Exception) {  }
            }
        }
    }

    /**
     * Looks up the card and its text view once for each inflated row.
     */
    class ContactHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var iContentMCV: MaterialCardView = itemView.findViewById(R.id.iContentMCV)
        var iContactTV: TextView = itemView.findViewById(R.id.iContactTV)

    }

}
