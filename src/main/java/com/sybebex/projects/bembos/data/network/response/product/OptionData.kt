/*
 * Holds one product option parsed from JSON, with its selections and quantity limits. The
 * properties declared in the class body are not constructor parameters, so equals, hashCode, copy
 * and toString ignore them. Those properties hold mutable state kept alongside the parsed option,
 * such as selection maps, counters and flags.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName

data class OptionData(

	@SerializedName("is_recipe")
	val isRecipe: Int? = null,

	@SerializedName("option_id")
	val optionId: Int = 0,

	@SerializedName("qty_max")
	val qtyMax: Int? = null,

	@SerializedName("qty_min")
	val qtyMin: Int? = null,

	@SerializedName("required")
	var required: Int? = null,

	@SerializedName("selections")
	var selections: List<SelectionData>? = null,

	@SerializedName("title")
	var title: String? = null,

	@SerializedName("type")
	var type: String? = null,

	@SerializedName("is_drink")
	var is_drink: Int? = null

) {

	//Extra
	var subOptions: List<OptionData>? = null
	/**
	 * This Boolean starts false and is separate from the constructor's nullable Int is_drink.
	 */
	var isDrink:	Boolean = false
	var isForSoda: Boolean = false
	var isForCreams: Boolean = false
	var isForCustomBurguer: Boolean = false
	var isForMakeYoutCombo: Boolean = false
	var isRequired: Boolean = false
	var subOptionsSelectionOption: List<SelectionData>? = null
	var isPagingChanging: Boolean = false

	var max = 0
	var min = 0
	var totalPriceSelected: Double = 0.0
	var listSelected = hashMapOf<Int, Int>()
	var listQty = hashMapOf<Int, List<Int>>()
	var qtyCurrent = 0
	/**
	 * Starts at -1, which lies outside any valid list index.
	 */
	var previousSelectedPosition: Int = -1
	var indexSelection = 0
	var selectionsDrink: List<SelectionData> = ArrayList()
	var selectionDrinkDict: HashMap<Int, HashMap<Int, Int>> = hashMapOf()
	var subType: String = ""
	var isFirstTime: Boolean = true
	var isExpanded: Boolean = true
	var keyCombo: String = ""
	var urlImage: String = ""


}
