/*
 * Extends the product view model with loading of subcategory promotion data for one category.
 * OnInitData stores the category id and parent level. OnGetProducts then runs
 * GetSubcategoryProducts with those stored values and sends each DataState to one of three places:
 * data to subcategories, loading to the progress bar state, and error messages to a one-shot
 * channel. If OnGetProducts comes first, the use case runs with the default zeros.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.viewModelScope

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.data.repository.BannerRepository
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.use_case.GetSubcategoryProducts
import com.sybebex.projects.bembos.domain.use_case.SubcategoryPromotionData

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import timber.log.Timber

class PromotionViewModel(
    private val getSubcategoryProducts: GetSubcategoryProducts,
    private val repository: UserRepository,
    private val repositoryProduct: ProductRepository,
    private val repositoryWishlist: WishlistRepository,
    private val repositoryQuote: QuoteRepository,
    private val repositoryCategory: CategoryRepository,
    private val repositoryBanner: BannerRepository
) : ProductViewModel(
    repository,
    repositoryProduct,
    repositoryWishlist,
    repositoryQuote,
    repositoryCategory,
    repositoryBanner
) {
    /**
     * Starts with an empty SubcategoryPromotionData, so collectors have a value before the first
     * load.
     */
    internal val _subcategories = MutableStateFlow(SubcategoryPromotionData())
    val subcategories: StateFlow<SubcategoryPromotionData> = _subcategories.asStateFlow()

    /**
     * Starts as Loading, so enableElements stays false until the use case reports Idle.
     */
    internal val _progressBarState = MutableStateFlow<ProgressBarState>(ProgressBarState.Loading)
    val progressBarState: StateFlow<ProgressBarState> = _progressBarState.asStateFlow()

    /**
     * A rendezvous channel: each message goes to one collector and is not replayed when the UI
     * subscribes again.
     */
    internal val _uiEvent = Channel<PromotionUiEvent>()
    val uiEvent: Flow<PromotionUiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Both default to 0 until OnInitData sets them, and both are read when OnGetProducts launches.
     */
    private val _idCategory = MutableStateFlow(0)
    val categoryId =_idCategory.asStateFlow()
    private val _parentLevel = MutableStateFlow(0)
    /**
     * True only while the progress bar state is Idle.
     */
    val enableElements: Flow<Boolean> = progressBarState.map { it == ProgressBarState.Idle }


    fun onEvent(event: PromotionEvent) {
        when (event) {
            is PromotionEvent.OnGetProducts -> {
                Timber.tag("GetSubcategoryProducts").v("onGetProducts")
                onGetProducts(event)
            }
            is PromotionEvent.OnInitData -> {
                onInitData(event)
            }
        }
    }

    /**
     * Only stores the values; no loading starts here.
     */
    private fun onInitData(event: PromotionEvent.OnInitData) {
        _idCategory.value = event.id
        _parentLevel.value = event.parentLevel
    }

    /**
     * Each call starts a new collection in viewModelScope and does not cancel earlier ones, so
     * repeated calls can run side by side and write to the same state.
     */
    private fun onGetProducts(event: PromotionEvent.OnGetProducts) {
        Timber.tag("GetSubcategoryProducts").v("call onGetProducts")
        viewModelScope.launch {
            // The id and level are read once, when execute is called; a later OnInitData does not
            // change this run.
            getSubcategoryProducts.execute(_idCategory.value,_parentLevel.value).onEach { dataState ->
                Timber.tag("GetSubcategoryProducts").v("dataState: $dataState")

                when (dataState) {
                    is DataState.Data -> {
                        // Null data resets the subcategories to an empty value instead of keeping
                        // the previous one.
                        _subcategories.value = dataState.data ?: SubcategoryPromotionData()
                        Timber.tag("GetSubcategoryProducts").v("_subcategories succes")
                    }
                    is DataState.Loading -> {
                        _progressBarState.value = dataState.progressBarState

                    }
                    is DataState.Response -> {
                        // Only error messages are forwarded to the UI
                        when (dataState.uiComponent) {
                            is UIComponent.ErrorMessage -> {
                                // Suspends inside onEach until the UI receives the message, so
                                // later states wait meanwhile.
                                _uiEvent.send(
                                    PromotionUiEvent.SendMessage(
                                        dataState.uiComponent
                                    )
                                )
                            }
                            else -> {}
                        }

                    }
                }
            }.launchIn(viewModelScope)
        }

    }


}
