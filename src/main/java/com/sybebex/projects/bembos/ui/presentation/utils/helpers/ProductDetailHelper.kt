package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import com.google.gson.Gson
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.repositories.LoyaltyRoomRepository
import com.sybebex.projects.bembos.data.models.data.OptionData
import com.sybebex.projects.bembos.data.network.response.product.OptionData as ProductOptionData
import timber.log.Timber
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.max

object ProductDetailHelper {

    /**
     * Converts a price string into a string with two decimal places, using a dot as separator.
     */
    fun convertMoneyString(priceString: String): String {
        // Commas are turned into dots before parsing, and again after formatting, because the
        // default locale may print a comma. For example, "12,5" becomes "12.50", and an unparsable
        // string becomes "0.00".
        return String.format(Locale.getDefault(), "%.2f", priceString.replace(",", ".").toDoubleOrNull() ?: 0.0)
            .replace(",", ".")
    }

    object Types {
        const val SELECT = "select"
        const val CHECKBOX = "checkbox"
        const val RADIO = "radio"
        const val MULTI = "multi"

        object SELECT_TYPES {
            const val SIZE = "Tamaño"
        }
    }

    object MAKE_YOUR_COMBO {
        const val NEW_NAME = "Arma tu combo"
        const val NAME = "Complementos"
        const val NAME_2 = "Desea combear"
        const val TYPE = Types.RADIO

        object ITEM_REGULAR {
            const val KEY = "regulars"
            const val NAME = "Regulares + Gaseosa"
            const val IMAGE =
                "https://www.shop.example/skin/frontend/vendor/default/images/product/gaseosa_papas_medianas.png"
            const val TITLE_PAGE = "Papas Fritas Regulares + Gaseosa"
            /**
             * The POSITION values 0 to 3 order the combo choices, with ITEM_NONE last.
             */
            const val POSITION = 0
            val ICON = R.drawable.combos_regular
        }

        object ITEM_MEDIUM {
            const val KEY = "mediums"
            const val NAME = "Medianas + Gaseosa"
            const val IMAGE =
                "https://www.shop.example/skin/frontend/vendor/default/images/product/gaseosa_papas_medianas.png"
            const val TITLE_PAGE = "Papas Fritas Medianas + Gaseosa"
            const val POSITION = 1
            val ICON = R.drawable.combos_medianas
        }

        object ITEM_BIG {
            const val KEY = "bigs"
            const val NAME = "Grandes + Gaseosa"
            const val IMAGE =
                "https://www.shop.example/skin/frontend/vendor/default/images/product/gaseosa_papas_grandes.png"
            const val TITLE_PAGE = "Papas Fritas Grandes + Gaseosa"
            const val POSITION = 2
            val ICON = R.drawable.combos_grandes
        }

        object ITEM_NONE {
            const val KEY = "none"
            const val NAME = "Ninguno"
            const val IMAGE = ""
            const val TITLE_PAGE = "Ninguno"
            const val POSITION = 3
        }
    }

    object SODA {
        const val NAME = "Gaseosa"
        const val TYPE = Types.RADIO
    }

    object CUSTOM_BURGUER {
        const val NAME_CATEGORY = "Hamburguesas"
        const val NEW_NAME = "Personaliza tu hamburguesa"
        const val TYPE = Types.MULTI

        object ADD_ITEMS {
            const val TITLE_PAGE = "Agregar"

            const val NAME = "Agregar Ingredientes"
        }

        object REMOVE_ITEMS {
            const val TITLE_PAGE = "Quitar"

            const val NAME = "Ingredientes a Quitar"
        }
    }

    object SALSAS {
        const val NAME = "Salsas"

        object ALL_CREAMS {
            const val NAME = "Todas las cremas"
            const val INDEX = 0
            const val PRODUCT_ID = 0
            const val SELECTION_ID = -1
        }
    }

    object TYPES_ID {
        const val SIMPLE = "simple"
        const val BUNDLE = "bundle"
    }


    /**
     * Método para seleccionar la primera opción por defecto en las opciones de tipo select que no tengan ninguna.
     * @param options: Lista de opciones del producto.
     */
    fun doSelect(options: MutableList<OptionData>) {
        val forSelect = options.filter { it.info?.type == "select" }
        if (forSelect.isNotEmpty()) {
            forSelect.forEach { option ->
                option.selections?.let { selections ->
                    if (selections.isNotEmpty() && selections.none { it.is_default == 1 }) {
                        selections[0].is_default = 1
                    }
                }
            }
        }
    }

    /**
     * This works like doSelect, but for the network option model, which holds the type directly
     * and uses isDefault.
     */
    fun doTypeSelect(options: MutableList<ProductOptionData>) {
        val forSelect = options.filter { it.type == "select" }
        if (forSelect.isNotEmpty()) {
            forSelect.forEach { option ->
                option.selections?.let { selections ->
                    if (selections.isNotEmpty() && selections.none { it.isDefault == 1 }) {
                        selections[0].isDefault = 1
                    }
                }
            }
        }
    }

    /**
     * Función que selecciona la primera opción por defecto de un producto de tipo radio.
     */
    fun doTypeRadio(options: MutableList<ProductOptionData>) {
        // This works like doTypeSelect, but only for radio options.
        val forRadio = options.filter { it.type == "radio" }
        if (forRadio.isNotEmpty()) {
            forRadio.forEach { option ->
                option.selections?.let { selections ->
                    if (selections.isNotEmpty() && selections.none { it.isDefault == 1 }) {
                        selections[0].isDefault = 1
                    }
                }
            }
        }
    }

    /**
     * Método para seleccionar la primera opción por defecto en las opciones de tipo radio que no tengan ninguna.
     * @param options: Lista de opciones del producto.
     */
    fun doRadio(options: MutableList<OptionData>) {
        val forRadio = options.filter { it.info?.type == "radio" }
        if (forRadio.isNotEmpty()) {
            forRadio.forEach { option ->
                option.selections?.let { selections ->
                    if (selections.isNotEmpty() && selections.none { it.is_default == 1 }) {
                        selections[0].is_default = 1
                    }
                }
            }
        }
    }

    /**
     * Método para seleccionar la primera opción por defecto en las opciones de tipo radio o select que no tengan ninguna.
     * @param options: Lista de opciones del producto.
     */
    fun doRadioAndSelect(options: MutableList<OptionData>) {
        // Unlike doSelect and doRadio, this covers both kinds in one pass, and the bundle price
        // calculation depends on that.
        val forSelect = options.filter { it.info?.type == "radio" || it.info?.type == "select" }
        if (forSelect.isNotEmpty()) {
            forSelect.forEach { option ->
                option.selections?.let { selections ->
                    if (selections.isNotEmpty() && selections.none { it.is_default == 1 }) {
                        selections[0].is_default = 1
                    }
                }
            }
        }
    }

    /**
     * Método para obtener el precio mínimo de un pack.
     * @param optionsString: Opciones del pack en formato JSON.
     * @param bundlePrice: Precio del pack.
     * @return Precio mínimo del pack, o 0 si las opciones no se pueden leer.
     */
    fun calculateBundlePriceMin(optionsString: String, bundlePrice: Double = 0.0): Double {
        return try {
            // Any exception, including malformed JSON, returns 0.0 rather than falling back to
            // bundlePrice.
            val optionDataEntity = Gson().fromJson(optionsString, Array<OptionData>::class.java).toMutableList()
            calculateBundlePriceMin(optionDataEntity, bundlePrice)
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * The result starts from bundlePrice and adds the default selection prices of required options
     * only; optional options never count. For example, a bundle price of 10.0 plus a required
     * radio option whose default costs 2.5 gives 12.5.
     */
    private fun calculateBundlePriceMin(options: List<OptionData>, bundlePrice: Double = 0.0): Double {
        var price = 0.0
        price += bundlePrice
        // The list is new, but it holds the caller's OptionData objects, so marking defaults here
        // changes their selections. The sum below relies on every required radio or select option
        // having a default; without this pass, an option with no default adds nothing.
        doRadioAndSelect(options.toMutableList())
        Timber.tag("CUSTOM_PRICE").v(price.toString())
        // Suma el precio de las opciones por defecto de las opciones obligatorias
        options.forEach { optionData ->
            if (optionData.info?.required == 1) {
                optionData.selections?.forEach { option ->
                    if (option.is_default == 1) {
                        // The price is read through toString, so values of any type parse the same
                        // way, and an unparsable price counts as 0.
                        val optionPrice = option.price.toString().toDoubleOrNull() ?: 0.0
                        price += optionPrice
                    }
                }
            }
        }
        return price
    }

    /**
     * Función para obtener la cantidad de puntos acumulados en una compra.
     * @param price: Precio de la compra.
     * @return La cantidad de puntos acumulados.
     */
    fun getAccumulatedPoints(price: Double): Int {
        val idCustomerGroup = PreferencesUtil.customerGroupId
        // The multiplier depends on the customer group stored in preferences, so the same price
        // can earn different points for different users.
        val loyalty = LoyaltyRoomRepository(BembosApp.instance)
        val loyaltyEntity = loyalty.get(idCustomerGroup)

        return if (loyaltyEntity != null) {
            // Points are truncated toward zero. For example, a price of 25.9 with a multiplier of
            // 2.0 gives 51.8, which becomes 51 points. A missing multiplier gives 0 points.
            val multiplierPoints = loyaltyEntity.multiplier_points ?: 0.0
            (price * multiplierPoints).toInt() // Multiplicamos el precio por el multiplicador de puntos
        } else {
            0 // Si no hay entidad de lealtad, el valor es 0
        }
    }

    /**
     * @param price - The price of the item in the cart
     * @param originalPrice - The original price of the item in the cart
     * @return Double.
     * Method to get the discount amount of a cart item.
     * The discount amount is the difference between the original price and the price of the item in the cart.
     */
    fun getDiscountAmount(price: String?, originalPrice: String?): Double {
        return if (price == null || originalPrice == null) {
            0.0 // Si cualquiera de los valores es null, retornar 0
        } else {
            // Redondear la diferencia a dos decimales
            val difference = (originalPrice.toDoubleOrNull() ?: 0.0) - (price.toDoubleOrNull() ?: 0.0)
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT)) // Formato con dos decimales
            // For example, an original price of "20" and a price of "15.5" give 4.5. A price above
            // the original yields 0.0, never a negative discount.
            val rounded = df.format(difference).toDoubleOrNull() ?: 0.0
            max(0.0, rounded) // Asegurar que no sea negativo
        }
    }

}
