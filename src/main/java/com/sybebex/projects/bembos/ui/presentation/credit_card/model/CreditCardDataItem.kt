/*
 * List entries for cards: either a saved card whose id comes from its entity, or a loading item
 * given its own id.
 */
package com.sybebex.projects.bembos.ui.presentation.credit_card.model

import com.sybebex.projects.bembos.data.datasource.db.entities.CreditCardEntity

sealed class CreditCardDataItem {
    abstract val id: Int

    data class CreditCardItem(val entity: CreditCardEntity) : CreditCardDataItem() {
        override val id: Int get() = entity.id
    }

    data class LoadingCardItem(override val id: Int) : CreditCardDataItem()
}
