/*
 * Models one product option: Gson fills info and selections, and the remaining mutable fields
 * carry selection state, flags and a price total.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

import java.util.HashMap

class OptionData {
    @SerializedName("info") var info: InfoOption? = null
    @SerializedName("selections") var selections: List<SelectionOption>? = null

    var totalPriceSelected: Double = 0.0
    var subType: String = ""

    var subOptionsSelectionOption: List<SelectionOption>? = null
    /**
     * Nesting OptionData lets options form a tree.
     */
    var subOptions: List<OptionData>? = null

    var isForCustomBurguer: Boolean = false
    var isForMakeYoutCombo: Boolean = false
    var isForSoda: Boolean = false
    var isExpanded: Boolean = true
    var isFirstTime: Boolean = true
    var isRequired: Boolean = false
    var isPagingChanging: Boolean = false

    var listSelected: HashMap<Int, Int> = hashMapOf()
    var listQty: HashMap<Int, List<Int>> = hashMapOf()
    var previousSelectedPosition: Int = -1
}
