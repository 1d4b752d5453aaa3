/*
 * Maps payment method codes to display titles and to selected or unselected icons, and turns
 * numeric VISA error codes into localized messages. Each nested object bundles a title, a code
 * string and two drawable ids. getIconResource picks the icon pair by matching the code string,
 * then picks one icon by the checked flag. getErrorVisa builds a lookup table from string
 * resources on every call and falls back to a default message. BRANDS separately maps a card brand
 * name to a card icon. The objects hold only constants, so the functions keep no state and can be
 * called in any order.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.content.Context
import com.sybebex.projects.bembos.R

/**
 * The nested objects are the only source of the codes compared in getIconResource, so a new
 * payment method needs both a new object and a new branch there.
 */
object PaymentMethodHelper {

    /**
     * Only payment method with an error-message table; NIUBIZ_TOKEN borrows its title and icons.
     */
    object VISA {
        const val title = "Pago online con VISA"
        /**
         * code is the value matched in getIconResource; title is used only for display.
         */
        const val code = "appvisa"
        val icon_unselected = R.drawable.ic_payment_visa_net_multibrand_unselected
        val icon_selected = R.drawable.ic_payment_visa_net_multibrand_selected
        /**
         * Resolves the message for an error code. It builds the code-to-message map from the given
         * context, looks errorCode up, and returns the matching string or
         * R.string.visa_error_default. For example, 101 returns visa_error_101, while 103, which
         * has no entry, returns the default message.
         */
        fun getErrorVisa(context: Context, errorCode: Int): String {
            //Se crea un MAP con los valores de errorCode y una string xml de la capa de presentación
            val hashMapErrors = initVisaErrorCode(context)
            val labelError  =
                    if (hashMapErrors.containsKey(errorCode))
                        // The elvis fallback repeats the default so the expression is a non-null
                        // String, because map access is typed as nullable.
                        hashMapErrors[errorCode] ?: context.getString(R.string.visa_error_default)
                    else
                        //Se le asigna al labelError la descripcion generica
                        context.getString(R.string.visa_error_default)
            return labelError
        }
        /**
         * Creates a fresh HashMap on each call and pairs every key with the string resource
         * carrying the same number. Messages therefore follow the context's current resources, and
         * nothing is cached. Codes absent here, such as 100 or 500, take the default path in
         * getErrorVisa. Adding a code needs both a put here and a matching string resource, or the
         * R.string reference will not compile.
         */
        private fun initVisaErrorCode(context: Context): HashMap<Int, String> {
            return HashMap<Int, String>().apply {
                put(101, context.getString(R.string.visa_error_101))
                put(102, context.getString(R.string.visa_error_102))
                put(104, context.getString(R.string.visa_error_104))
                put(106, context.getString(R.string.visa_error_106))
                put(107, context.getString(R.string.visa_error_107))
                put(108, context.getString(R.string.visa_error_108))
                put(109, context.getString(R.string.visa_error_109))
                put(110, context.getString(R.string.visa_error_110))
                put(111, context.getString(R.string.visa_error_111))
                put(112, context.getString(R.string.visa_error_112))
                put(116, context.getString(R.string.visa_error_116))
                put(117, context.getString(R.string.visa_error_117))
                put(118, context.getString(R.string.visa_error_118))
                put(119, context.getString(R.string.visa_error_119))
                put(121, context.getString(R.string.visa_error_121))
                put(126, context.getString(R.string.visa_error_126))
                put(129, context.getString(R.string.visa_error_129))
                put(180, context.getString(R.string.visa_error_180))
                put(181, context.getString(R.string.visa_error_181))
                put(182, context.getString(R.string.visa_error_182))
                put(183, context.getString(R.string.visa_error_183))
                put(190, context.getString(R.string.visa_error_190))
                put(191, context.getString(R.string.visa_error_191))
                put(192, context.getString(R.string.visa_error_192))
                put(199, context.getString(R.string.visa_error_199))
                put(201, context.getString(R.string.visa_error_201))
                put(202, context.getString(R.string.visa_error_202))
                put(204, context.getString(R.string.visa_error_204))
                put(206, context.getString(R.string.visa_error_206))
                put(207, context.getString(R.string.visa_error_207))
                put(208, context.getString(R.string.visa_error_208))
                put(209, context.getString(R.string.visa_error_209))
                put(263, context.getString(R.string.visa_error_263))
                put(264, context.getString(R.string.visa_error_264))
                put(265, context.getString(R.string.visa_error_265))
                put(266, context.getString(R.string.visa_error_266))
                put(280, context.getString(R.string.visa_error_280))
                put(290, context.getString(R.string.visa_error_290))
                put(300, context.getString(R.string.visa_error_300))
                put(306, context.getString(R.string.visa_error_306))
                put(401, context.getString(R.string.visa_error_401))
                put(402, context.getString(R.string.visa_error_402))
                put(403, context.getString(R.string.visa_error_403))
                put(404, context.getString(R.string.visa_error_404))
                put(405, context.getString(R.string.visa_error_405))
                put(406, context.getString(R.string.visa_error_406))
                put(407, context.getString(R.string.visa_error_407))
                put(408, context.getString(R.string.visa_error_408))
                put(409, context.getString(R.string.visa_error_409))
                put(410, context.getString(R.string.visa_error_410))
                put(411, context.getString(R.string.visa_error_411))
                put(412, context.getString(R.string.visa_error_412))
                put(413, context.getString(R.string.visa_error_413))
                put(414, context.getString(R.string.visa_error_414))
                put(415, context.getString(R.string.visa_error_415))
                put(416, context.getString(R.string.visa_error_416))
                put(417, context.getString(R.string.visa_error_417))
                put(418, context.getString(R.string.visa_error_418))
                put(419, context.getString(R.string.visa_error_419))
                put(420, context.getString(R.string.visa_error_420))
                put(421, context.getString(R.string.visa_error_421))
                put(422, context.getString(R.string.visa_error_422))
                put(423, context.getString(R.string.visa_error_423))
                put(424, context.getString(R.string.visa_error_424))
                // Keys need not be contiguous; a code in a gap such as 425 to 665 simply falls
                // back to the default message.
                put(666, context.getString(R.string.visa_error_666))
                put(667, context.getString(R.string.visa_error_667))
                put(668, context.getString(R.string.visa_error_668))
                put(669, context.getString(R.string.visa_error_669))
                put(670, context.getString(R.string.visa_error_670))
                put(672, context.getString(R.string.visa_error_672))
                put(673, context.getString(R.string.visa_error_673))
                put(674, context.getString(R.string.visa_error_674))
                put(675, context.getString(R.string.visa_error_675))
                put(676, context.getString(R.string.visa_error_676))
                put(677, context.getString(R.string.visa_error_677))
                put(678, context.getString(R.string.visa_error_678))
                put(682, context.getString(R.string.visa_error_682))
                put(683, context.getString(R.string.visa_error_683))
                put(684, context.getString(R.string.visa_error_684))
                put(685, context.getString(R.string.visa_error_685))
                put(904, context.getString(R.string.visa_error_904))
                put(909, context.getString(R.string.visa_error_909))
                put(910, context.getString(R.string.visa_error_910))
                put(912, context.getString(R.string.visa_error_912))
                put(913, context.getString(R.string.visa_error_913))
                put(916, context.getString(R.string.visa_error_916))
                put(928, context.getString(R.string.visa_error_928))
                put(940, context.getString(R.string.visa_error_940))
                put(941, context.getString(R.string.visa_error_941))
                put(942, context.getString(R.string.visa_error_942))
                put(943, context.getString(R.string.visa_error_943))
                put(945, context.getString(R.string.visa_error_945))
                put(946, context.getString(R.string.visa_error_946))
                put(947, context.getString(R.string.visa_error_947))
                put(948, context.getString(R.string.visa_error_948))
                put(949, context.getString(R.string.visa_error_949))
                put(965, context.getString(R.string.visa_error_965))
            }
        }
    }

    /**
     * Plain descriptor with no error mapping; its code selects these icons in getIconResource.
     */
    object MASTERCARD {
        const val title = "Mastercard Online"
        const val code = "appmastercard"
        val icon_unselected = R.drawable.ic_payment_mastercard_unselected
        val icon_selected = R.drawable.ic_payment_mastercard_selected
    }

    object POS_VISA {
        const val title = "POS Inalámbrico Visa"
        const val code = "posvisa"
        val icon_unselected = R.drawable.ic_payment_pos_visa_unselected
        val icon_selected = R.drawable.ic_payment_pos_visa_selected
    }

    object POS_MASTERCARD {
        const val title = "POS Inalámbrico Mastercard"
        const val code = "posmastercard"
        val icon_unselected = R.drawable.ic_payment_pos_master_unselected
        val icon_selected = R.drawable.ic_payment_pos_master_selected
    }

    /**
     * CASH's code is never matched explicitly: getIconResource reaches these icons through its
     * else branch, so "ondelivery" and any unknown code get the same icons.
     */
    object CASH {
        const val title = "Efectivo"
        const val code = "ondelivery"
        val icon_unselected = R.drawable.ic_payment_cash_unselected
        val icon_selected = R.drawable.ic_payment_cash_selected
    }

    /**
     * Reuses VISA's title and drawables, so this method is shown exactly like VISA, and only its
     * code string, niubiztoken, tells the two apart.
     */
    object NIUBIZ_TOKEN{
        const val title = VISA.title
        const val code = "niubiztoken"
        val icon_unselected = VISA.icon_unselected
        val icon_selected = VISA.icon_selected
    }

    /**
     * Chooses the icon pair by an exact, case-sensitive string match on code, then chooses the
     * selected or unselected variant by isChecked. For example, ("posvisa", true) gives
     * ic_payment_pos_visa_selected, while ("APPVISA", false) matches nothing and gives the
     * unselected cash icon.
     */
    fun getIconResource(code: String, isChecked: Boolean): Int {
        return when(code){
            VISA.code -> if (isChecked) VISA.icon_selected else VISA.icon_unselected
            MASTERCARD.code -> if (isChecked) MASTERCARD.icon_selected else MASTERCARD.icon_unselected
            POS_VISA.code -> if (isChecked) POS_VISA.icon_selected else POS_VISA.icon_unselected
            POS_MASTERCARD.code -> if (isChecked) POS_MASTERCARD.icon_selected else POS_MASTERCARD.icon_unselected
            NIUBIZ_TOKEN.code -> if (isChecked) NIUBIZ_TOKEN.icon_selected else NIUBIZ_TOKEN.icon_unselected
            else -> if (isChecked) CASH.icon_selected else CASH.icon_unselected
        }
    }

    /**
     * Card brand icons, independent of the payment method codes above.
     */
    object BRANDS{
        /**
         * The lowercase constant names are the exact strings getIconResource accepts; none has no
         * branch of its own and falls to the default icon.
         */
        enum class Types{
            visa, mastercard, dinersclub, amex, none
        }
        /**
         * Compares the raw brand string with each constant name; null, "none", "VISA" in capitals
         * or any other text all return ic_card_default.
         */
        fun getIconResource(brand: String?): Int {
            return when(brand){
                Types.visa.name -> R.drawable.ic_card_visa
                Types.mastercard.name -> R.drawable.ic_card_mastercard
                Types.dinersclub.name -> R.drawable.ic_card_diners
                Types.amex.name -> R.drawable.ic_card_amex
                else -> R.drawable.ic_card_default
            }
        }
    }

}
