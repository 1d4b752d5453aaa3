/*
 * Backs an expandable list in which each option is a group whose header shows its default title
 * and which owns exactly one child row. The child row comes from the product option child layout,
 * and on every bind its tab bar, underline bar and extra radio title are hidden. Views that the
 * list hands back are reused rather than inflated again. A separate helper can instead show the
 * tab bars and make the two tab buttons swap which underline is highlighted.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.product.models.Option
import com.sybebex.projects.bembos.ui.presentation.product.models.Selection

/**
 * The option list drives the group count and the header titles; ids are plain positions.
 */
class OptionExpandableListAdapter(
    private val context: Context,
    private val optionList: ArrayList<Option>,
    private val selectionRadio: ArrayList<Selection>
) : BaseExpandableListAdapter() {

    private val TYPE_SELECT = "select"
    private val TYPE_CHECKBOX = "checkbox"
    private val TYPE_MULTI = "multi"
    private val TYPE_RADIO = "radio"

    override fun getGroup(groupPosition: Int): Option {
        return optionList[groupPosition]
    }

    /**
     * Each group has one child, so this returns a fixed placeholder value instead of data.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return 1
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val headerTitle = getGroup(groupPosition).defaultTitle
        var convertView = convertView
        // Inflates only when the list has no recycled view to hand back.
        if (convertView == null) {
            val infalInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Passing a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = infalInflater.inflate(R.layout.item_group_product_option, null)
        }
        convertView?.findViewById<TextView>(R.id.txtOptionName)?.text = headerTitle
        return convertView!!
    }

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)
    }

    override fun getGroupCount(): Int {
        return optionList.size
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Ids are positions, so they change when the option list changes; returning false tells the
     * list not to rely on them.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Child rows cannot be selected, so child clicks are not reported as selections.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        Log.v("getChildView", "getChildView")

        var convertViewChild: View? = convertView
        if (convertViewChild == null) {
            // Unlike the group view, this takes its context from the parent, which must not be
            // null.
            val infalInflater = parent!!.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertViewChild = infalInflater.inflate(R.layout.item_child_product_option, null)
        }

        val recyclerViewOption = convertViewChild?.findViewById<RecyclerView>(R.id.recyclerViewOption)
        val recyclerViewExtra = convertViewChild?.findViewById<RecyclerView>(R.id.recyclerViewOptionExtra)

        // Runs on every bind, including for recycled views, so a reused row always starts with its
        // tabs and extra title hidden.
        hiddenElement(convertViewChild!!)

        return convertViewChild
    }

    private fun hiddenElement(convertViewChild: View) {
        // Each lookup must find its view in the child layout, or the casts and visibility changes
        // throw.
        val tabContent = convertViewChild.findViewById<LinearLayout>(R.id.btnTabContent) as LinearLayout
        val tabContentBottom = convertViewChild.findViewById<LinearLayout>(R.id.btnTabBottom) as LinearLayout
        val title = convertViewChild.findViewById<TextView>(R.id.txtTitleRadioExtra)

        tabContentBottom.visibility = View.GONE
        tabContent.visibility = View.GONE
        title.visibility = View.GONE
    }

    /**
     * Shows the tab and underline bars and makes the add and remove buttons swap the accent color
     * between their underlines.
     */
    private fun settingTabs(convertView: View) {
        val tabContent = convertView.findViewById<LinearLayout>(R.id.btnTabContent) as LinearLayout
        val tabContentBottom = convertView.findViewById<LinearLayout>(R.id.btnTabBottom) as LinearLayout

        tabContentBottom.visibility = View.VISIBLE
        tabContent.visibility = View.VISIBLE

        val tabAdd = convertView.findViewById<Button>(R.id.btnTabAdd) as Button
        val tabRemove = convertView.findViewById<Button>(R.id.btnTabRemove) as Button
        val tabAddBottom = convertView.findViewById<View>(R.id.btnTabAddBottom, ) as View
        val tabRemoveBottom = convertView.findViewById<View>(R.id.btnTabRemoveBottom) as View

        // Highlight the underline of the tapped tab
        tabAdd.setOnClickListener {
            // Example: tapping add turns its underline to the accent color and the remove
            // underline white; tapping remove does the reverse.
            tabAddBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
            tabRemoveBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }

        tabRemove.setOnClickListener {
            tabAddBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
            tabRemoveBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
    }

}
