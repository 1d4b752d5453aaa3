/*
 * Turns a product entity's stored options into a list of OptionData by handing their string form
 * to the activity's parser.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.activities

import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.network.response.product.OptionData

import kotlinx.coroutines.CoroutineScope

internal class LoadOptionsTask(
    private val activity: ProductDetailActivity, private val entity: ProductEntity
) {
    /**
     * The result is whatever getParseOptions returns for options converted with toString.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<OptionData> =
        activity.getParseOptions(entity.options.toString())
}
