/*
 * Turns visible-range reports from a scrolling product list into view-product analytics events, so
 * each position is logged at most once until the sent state is cleared. add filters out repeated
 * ranges and positions already sent, queues the new positions as a batch, and then drains the
 * queue through sendAnalytics, which maps positions to entries of products. setProducts resets all
 * queue and sent state. dispose blocks add until alive is called.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.utils

import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import java.util.LinkedList
import java.util.Queue
import timber.log.Timber

class QueueProductVisible (
    val firebaseAnalytics: FirebaseAnalytics,
    val screenName: String,
    val categoryName: String?,
    var listName: String? = null,
    val useIndexItemFromAttribute: Boolean = true
) {
    private val queue: Queue<List<Int>> = LinkedList()
    /**
     * Keys of ranges already handled; an identical repeated range is ignored right away.
     */
    private val keyRangeEnded: MutableList<String> = mutableListOf()
    private val products: MutableList<ProductEntity> = mutableListOf()
    /**
     * Every position already queued or logged; a new range only adds the positions missing here.
     */
    private val itemsSend: MutableList<Int> = mutableListOf()
    private var isIterating: Boolean = false
    private var isAlive: Boolean = true
    init {
        // listName, passed only to logViewProduct2, falls back to the category name.
        if(listName == null){
            listName = categoryName
        }
    }
    fun add(item: RangeVisible) {
        Timber.tag("RangeVisible").v("isAlive: ${isAlive} - products.size: ${products.size}")
        if(!isAlive){
            return
        }
        // Example: RangeVisible(2, 5) with 2 and 3 already sent records key "2-5", builds [2, 3,
        // 4, 5] and queues only [4, 5]; a reversed range such as (5, 2) records its key but yields
        // no positions.
        if(keyRangeEnded.firstOrNull { it==item.key() } == null){
            Timber.tag("RangeVisible").v("add item.key: ${item.key()}")
            keyRangeEnded.add(item.key())
            val indexes: List<Int> = if (item.firstVisible == item.lastVisible) mutableListOf(item.firstVisible)
            else (item.firstVisible..item.lastVisible).toMutableList()
            val difference = indexes.minus(itemsSend)
            Timber.tag("RangeVisible").v("indexes: ${indexes} - difference: ${difference} - products: ${products.size}")
            if (difference.isNotEmpty()) {
                itemsSend.addAll(difference)
                queue.add(difference)
                // With no products loaded the batch stays queued until a later add with products
                // starts the drain, or until setProducts clears it.
                if (products.size == 0) return
                tryToSendAnalytics()
            }
        }
    }
    private fun tryToSendAnalytics(){
        Timber.tag("RangeVisible").v("tryToSendAnalytics queue: ${queue.size} - isIterating: ${isIterating}")
        if(!isIterating) {
            isIterating = true
            sendAnalytics(queue.poll())
        }
    }
    /**
     * Logs one batch, then recursively polls and logs the next until the queue is empty, and
     * resets isIterating at the end; a null batch just ends the drain.
     */
    private fun sendAnalytics(item: List<Int>?) {
        Timber.tag("RangeVisible").v("tryToSendAnalytics start ${item} starting - useIndexItemFromAttribute: ${useIndexItemFromAttribute}")
        item?.apply {
            // Positions outside products are skipped; the flag picks a plain list for
            // logViewProduct or a position-keyed map for logViewProduct2, which also gets listName
            // and the current store name.
            var eventsFromAttribute = mutableListOf<ProductEntity>()
            var eventsFromIndex = mutableMapOf<Int, ProductEntity>()
            forEach {
                when(useIndexItemFromAttribute){
                    true -> this@QueueProductVisible.addProductToEvent(it, eventsFromAttribute)
                    else -> this@QueueProductVisible.addProductToEventMap(it, eventsFromIndex)
                }
            }
            when(useIndexItemFromAttribute){
                true -> if(eventsFromAttribute.isNotEmpty()){
                    AnalyticsHelper.logViewProduct(firebaseAnalytics, eventsFromAttribute, screenName, categoryName)
                }
                else -> if(eventsFromIndex.isNotEmpty()){
                    AnalyticsHelper.logViewProduct2(firebaseAnalytics, eventsFromIndex, screenName, categoryName, listName, PreferencesUtil.getCurrentStoreName())
                }
            }
            queue.poll()?.let {
                sendAnalytics(it)
            } ?: let{
                isIterating = false
            }
        } ?: let{
            isIterating = false
        }
        Timber.tag("RangeVisible").v("tryToSendAnalytics} start ${item} end")

    }

    private fun addProductToEvent(index: Int, list: MutableList<ProductEntity>):MutableList<ProductEntity>{
        if (index>-1 && index < products.size){
            list.add(products[index])
        }
        return list
    }
    private fun addProductToEventMap(index: Int, list: MutableMap<Int, ProductEntity>):MutableMap<Int, ProductEntity>{
        if (index>-1 && index < products.size){
            list[index] = products[index]
        }
        return list
    }

    private fun clear(){
        Timber.tag("RangeVisible").v("clear func")
        isIterating = false
        queue.clear()
        products.clear()
        clearSended()
    }
    /**
     * Forgets handled range keys and sent positions so the same ranges can be logged again, while
     * products and queued batches stay.
     */
    fun clearSended(){
        keyRangeEnded.clear()
        itemsSend.clear()
    }
    /**
     * After dispose, add returns at once and all state is emptied; alive only re-enables add, so
     * products must be set again before events go out.
     */
    fun dispose(){
        Timber.tag("RangeVisible").v("dispose func")
        isAlive = false
        clear()
    }
    fun alive(){
        isAlive = true
        Timber.tag("RangeVisible").v("alive func")
    }
    fun setProducts(products: List<ProductEntity>) {
        clear()
        this.products.addAll(products)
        Timber.tag("RangeVisible").v("setProducts: ${this.products.size}")
    }
}
