/*
 * Groups, per block kind, the identifier to pass to BlockPresenter.block and a title for the
 * screen, each read from the string resources of BembosApp.instance. Each nested object is
 * initialized on first access, so its strings are resolved once at that moment. They keep those
 * values for the rest of the process, even if the locale changes later.
 */
package com.sybebex.projects.bembos.ui.presentation.blocks.util

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R

object BlockHelper {

    /**
     * Both properties are read from BembosApp.instance when this object first loads, so the first
     * access needs the application instance to be available.
     */
    object TermsConditions {
        val identifier: String = BembosApp.instance.getString(R.string.identifier_terms_conditions)
        val title: String = BembosApp.instance.getString(R.string.identifier_terms_conditions_title)
    }

    object PersonalData {
        val identifier: String = BembosApp.instance.getString(R.string.identifier_personal_data)
        val title: String = BembosApp.instance.getString(R.string.identifier_personal_data_title)
    }

    object TransferData {
        val identifier: String = BembosApp.instance.getString(R.string.identifier_transfer_data)
        val title: String = BembosApp.instance.getString(R.string.identifier_terms_conditions_title)
    }

    object PromosDiscounts {
        val identifier: String = BembosApp.instance.getString(R.string.identifier_terms_conditions_promo)
        val title: String = BembosApp.instance.getString(R.string.identifier_terms_conditions_promo_title)
    }

    object PromosAndNews {
        val identifier: String = BembosApp.instance.getString(R.string.identifier_promos_and_news)
        val title: String = BembosApp.instance.getString(R.string.identifier_terms_conditions_title)
    }

    object TermsConditionsCheckout {
        val identifier: String = BembosApp.instance.getString(R.string.identifier_terms_conditions_checkout)
        val title: String = BembosApp.instance.getString(R.string.identifier_terms_conditions_title)
    }

    object TermsConditionsLogin {
        val identifier: String = BembosApp.instance.getString(R.string.identifier_terms_conditions_signin)
        val title: String = BembosApp.instance.getString(R.string.identifier_terms_conditions_title)
    }

}
