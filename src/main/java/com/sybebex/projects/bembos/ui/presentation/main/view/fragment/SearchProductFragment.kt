/*
 * Runs a product search screen. Typing in searchET filters product and category suggestions in a
 * sliding panel. A submitted query goes through onCatalogProduct into the view model's
 * searchQuery; the query can come from the keyboard search action, a suggestion click, or a search
 * view or voice submit. searchQueryUI observes searchQuery and runs catalogProductLaunch for each
 * non-empty value. That method sets searchRV's state, and the changeStateHandler installed by
 * loadProducts turns each state into Section content: placeholders, results, or a retry error
 * header. Two child fragments, a category list and a suggested list, sit under the field;
 * isFirstTimeSearched, sizeSuggested and isFirstTimeSuggested decide when the suggested list
 * shows.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.miguelcatalan.materialsearchview.MaterialSearchView
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.SearchSuggestionEntity
import com.sybebex.projects.bembos.databinding.FragmentSearchProductBinding
import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.ISearchProduct
import com.sybebex.projects.bembos.ui.presentation.category.view.adapters.ProductAdapter
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.NewCategoryCallback
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.NewCategoryFragment
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.items.ProductLoyaltyTemplateItem
import com.sybebex.projects.bembos.ui.presentation.main.view.CategoryListCallback
import com.sybebex.projects.bembos.ui.presentation.main.view.CategoryListFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.CategoryOrigin
import com.sybebex.projects.bembos.ui.presentation.main.view.CategoryType
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.HeaderSearchSuggestionAdapter
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.SearchSuggestionAdapter
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.SearchSuggestionCategoryAdapter
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments.NewPromotionFragment
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.KeyboardHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addErrorListener
import com.sybebex.projects.bembos.ui.utils.addNewProductListener
import com.sybebex.projects.bembos.ui.utils.addProductListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.toNewProductItem
import com.sybebex.projects.bembos.ui.utils.toProductItem
import com.sybebex.projects.bembos.ui.viewmodel.ProductViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

class SearchProductFragment : BaseFragment(R.layout.fragment_search_product), KodeinAware, ISearchProduct {

    /**
     * The container that the factory below is resolved from; the factory is first read in
     * onViewCreated.
     */
    override val kodein by kodein()
    private val factory: ProductViewModelFactory by instance()

    /**
     * Kept so the replace transaction can reference the instance; a later call to
     * addCategoryListView swaps in a new one.
     */
    private var categoryListFragment: CategoryListFragment? = null

    internal val binding by viewBinding(FragmentSearchProductBinding::bind)
    /**
     * Set by the first non-empty query. Later queries take the branch in searchQueryUI that clears
     * the section first.
     */
    private var isProductObserverSetted = false

    /**
     * Assigned in onViewCreated. observerProduct, errorListener and catalogProductLaunch all read
     * it, so none of them may run earlier.
     */
    internal lateinit var viewModel: ProductViewModel
    /**
     * The span count of 2 is read by loadProducts to build a two-column grid, and the adapter's
     * spanSizeLookup lets single items span wider.
     */
    private var groupProductAdapter = GroupAdapter<GroupieViewHolder>().apply {
        spanCount = 2
    }
    /**
     * The only group added to groupProductAdapter. Placeholders, result items and the error header
     * all pass through it.
     */
    private val section = Section()

    /**
     * Guards groupProductAdapter.add(section) in loadProducts, so the section is added to the
     * adapter at most once.
     */
    private var isFirstLoaded = true

    /**
     * Four placeholder items that the LOADING branch shows in place of results. The same instances
     * are reused on every load.
     */
    private val listLoading = listOf(
        ProductLoyaltyTemplateItem(),
        ProductLoyaltyTemplateItem(),
        ProductLoyaltyTemplateItem(),
        ProductLoyaltyTemplateItem()
    )

    /**
     * Attached to every result item. It logs a select event with the item's list position and the
     * current store name, then gates navigation on a shipping method being set.
     */
    private val productListener: (ProductEntity, Int) -> Unit = { item: ProductEntity, position: Int ->

        Timber.tag("product").v("click $position - item: ${item.name} ")

        val className = SearchProductFragment::class.java.simpleName
        val storeName = PreferencesUtil.getCurrentStoreName()
        AnalyticsHelper.logEventSelectProduct(
            firebaseAnalytics,
            className,
            item,
            position,
            section = "search product",
            affiliation = storeName
        )

        if (ValidatorHelper.hasShippingMethod()) {
            goToDetail(item)
        } else {
            RedirectHelper.showShippingMethodDialog(requireActivity())
        }
    }

    /**
     * Retry action of the error header. It removes the header and resubmits viewModel.query, the
     * last query stored by catalogProductLaunch; both arguments are ignored.
     */
    private val errorListener: (String, Int) -> Unit = { error: String, position: Int ->
        Timber.tag("product").v("click retry error - section.itemCount${section.itemCount}")
        section.removeHeader()
        onCatalogProduct(viewModel.query)
    }

    /**
     * Set only through newInstance. clickSuggestionCategory invokes it after backing out of this
     * screen, and when it is null a category click only goes back.
     */
    private var onRedirectCategoryHandler: ((CategoryEntity) -> Unit)? = null

    /**
     * Builds search-style items, stores them as searchRV's dataSet and sets NORMAL; the NORMAL
     * branch in loadProducts pushes that dataSet into the section. The checks below run after the
     * state is set, so they decide the final visibility: 0 results show emptyRL and hide the list,
     * while 3 results do the reverse.
     */
    internal val observerProduct: (List<ProductEntity>) -> Unit = { result: List<ProductEntity> ->
        Timber.tag("product").v("observer: count: ${result.size}")

        val list = result.toNewProductItem(isSearching = true)
        list.addNewProductListener(productListener)

        Timber.tag("product").v("observer: count list: ${list.size}")
        binding.searchRV.dataSet = list
        binding.searchRV.state = StateRecyclerView.LIST_STATE.NORMAL

        if (result.isEmpty()) {
            binding.emptyRL.visibility = View.VISIBLE
            binding.searchRV.visibility = View.GONE
        } else {
            binding.emptyRL.visibility = View.GONE
            binding.searchRV.visibility = View.VISIBLE
        }
    }

    /**
     * Same flow as observerProduct, but it builds items with toProductItem and attaches listeners
     * with addProductListener, with no searching flag.
     */
    private fun loadData(result: List<ProductEntity>) {

        Timber.tag("product").v("observer: count: ${result.size}")

        val list = result.toProductItem()
        list.addProductListener(productListener)

        Timber.tag("product").v("observer: count list: ${list.size}")
        binding.searchRV.dataSet = list
        binding.searchRV.state = StateRecyclerView.LIST_STATE.NORMAL

        if (result.isEmpty()) {
            binding.emptyRL.visibility = View.VISIBLE
            binding.searchRV.visibility = View.GONE
        } else {
            binding.emptyRL.visibility = View.GONE
            binding.searchRV.visibility = View.VISIBLE
        }
    }

    /**
     * Passes the product fields as extras, with image sent as its string form. The result comes
     * back to onActivityResult, which handles only the voice code itself and hands this request
     * code to super.
     */
    private fun goToDetail(item: ProductEntity) {
        val intent = Intent(context, ProductDetailActivity::class.java)
        intent.putExtra("productId", item.entityId)
        intent.putExtra("typeId", item.typeId)
        intent.putExtra("name", item.name)
        intent.putExtra("thumbnail", item.thumbnail)
        intent.putExtra("image", item.image.toString())
        intent.putExtra("is_favourite", item.isFavorite)
        intent.putExtra("points", item.points)
        intent.putExtra("price", item.originalPrice)
        startActivityForResult(intent, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
    }

    /**
     * Order matters here. The view model must exist before any observer or suspend call uses it,
     * and loadProducts installs changeStateHandler before any search can change searchRV's state.
     * The empty query seeded here is ignored by the searchQuery observer, so no search runs on
     * entry.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, factory).get(ProductViewModel::class.java)

        statusBarColor(R.color.colorAccent)
        setHasOptionsMenu(true)
        setupToolbar()
        setSearchView()

        loadProducts()
        viewModel.setSearchQuery("")
        searchQueryUI()
        searchSuggestiosUI()
        setParams()
        addCategoryListView()
        addSuggestedListView()
    }

    /**
     * Hosts the category list in its container. Both callbacks run their work through
     * Coroutines.main; a null error is logged as an empty string, and a promotion request opens
     * with fromHome left at true.
     */
    private fun addCategoryListView() {
        categoryListFragment = CategoryListFragment.newInstance(CategoryType.priority_local, CategoryOrigin.search,
            object : CategoryListCallback {
                override fun propagateError(error: String?) {
                    Coroutines.main {
                        onError(error.orEmpty())
                    }
                }

                override fun openCategoryPromotion(category: CategoryEntity) {
                    Coroutines.main {
                        this@SearchProductFragment.openCategoryPromotion(category = category)
                    }
                }

            }
        )
        // replace, not add, so the container never holds more than the latest instance.
        childFragmentManager.beginTransaction().replace(
            R.id.categoryListFragment,
            categoryListFragment!!, CategoryListFragment.javaClass.name
        ).commit()
    }

    /**
     * Item count last reported by the suggested list; it stays 0 until the first report, and
     * notifyChangeSuggested reads it.
     */
    private var sizeSuggested = 0
    /**
     * First-report flag from the suggested list's most recent changeListSize call.
     */
    private var isFirstTimeSuggested = false
    private var suggestedListFragment: NewCategoryFragment? = null

    /**
     * Runs only when the stored id parses as an Int. For "abc" or an empty value no fragment is
     * created, suggestedListFragment stays null, and the child-view updates in
     * notifyChangeSuggested do nothing.
     */
    private fun addSuggestedListView() {
        PreferencesUtil.getCategoryIdSuggested().toIntOrNull()?.let {
            Timber.tag("SearchProduct").v("addSuggestedListView: $it")
            suggestedListFragment = NewCategoryFragment.newInstance(
                it,
                2,
                "Lo más pedido",
                callback = object : NewCategoryCallback {
                    override fun changeListSize(
                        size: Int, isFirstTime: Boolean
                    ) {
                        // Both fields are stored before notifyChangeSuggested runs, because that
                        // method decides from them.
                        this@SearchProductFragment.sizeSuggested = size
                        this@SearchProductFragment.isFirstTimeSuggested = isFirstTime
                        val myQuery = binding.searchET.text?.toString() ?: ""
                        // After a search the list's refresh (the results stored) leaves the panel
                        // hidden over the results unless the text is being edited again.
                        if (isFirstTimeSearched || binding.searchET.hasFocus()) notifyChangeSuggested(myQuery)
                    }
                },
            )

            childFragmentManager.beginTransaction().replace(
                R.id.suggestedListFragment, suggestedListFragment!!, NewCategoryFragment.javaClass.name
            ).commit()
        }
    }

    /**
     * A null suggestion count is treated as 0. With matches, the panel and suggested list are
     * shown. With no matches: if the suggested list has items it is shown, and the panel is hidden
     * only on its first report; if it is empty, it is hidden (the layout has no suggestedEmpty view).
     */
    private fun notifyChangeSuggested(textInSearch: String) {
        Coroutines.main {
            val result = viewModel.getCountSuggestion(textInSearch) ?: 0
            when (result) {
                // No suggestion matches. Example: sizeSuggested 5 and first report give
                // showSuggestions(false) with the list shown. Size 5 on a later report gives panel
                // open with the list shown. Size 0 gives panel open with the list hidden.
                0 -> {
                    if (sizeSuggested > 0) {
                        if (isFirstTimeSuggested) {
                            showSuggestions(false)

                            // The child fragment's own root view is set separately from its
                            // container, binding.suggestedListFragment, which showSuggestions
                            // controls.
                            binding.apply {
                                this@SearchProductFragment.suggestedListFragment?.view?.apply {
                                    visibility = View.VISIBLE
                                }
                            }
                        } else {
                            showSuggestions(true)
                            binding.apply {
                                this@SearchProductFragment.suggestedListFragment?.view?.apply {
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        showSuggestions(true)
                        binding.apply {
                            this@SearchProductFragment.suggestedListFragment?.view?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }

                else -> {
                    // Any count above zero, for example 3 matches, opens the panel and shows the
                    // suggested list's view.
                    showSuggestions(true)
                    binding.apply {
                        this@SearchProductFragment.suggestedListFragment?.view?.apply {
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
            Timber.tag("SearchProduct").v("result : $result")
        }
    }

    /**
     * Slides the panel only when its visibility actually changes, so repeated calls with the same
     * value do not restart the animation. Before the first search the suggested container is
     * visible exactly when the panel is hidden; after it, the container is always gone.
     */
    private fun showSuggestions(show: Boolean) {
        if (show) {
            if (binding.suggestionsLL.visibility != View.VISIBLE) {
                binding.suggestionsLL.slideUp(visibility = View.VISIBLE)
            }
        } else {
            if (binding.suggestionsLL.visibility != View.GONE) {
                binding.suggestionsLL.slideDown(visibility = View.GONE)
            }
        }
        if (isFirstTimeSearched) binding.suggestedListFragment.visibility = if (!show) View.VISIBLE else View.GONE
        else binding.suggestedListFragment.visibility = View.GONE
    }

    /**
     * Wires the search field. Clearing through the end icon fires onTextChanged with "", which
     * hides the panel and resets both filters while filtering is enabled; the explicit hide then
     * covers the case where filtering is off.
     */
    private fun setParams() {
        binding.searchTIL.setEndIconOnClickListener {
            binding.searchET.setText("")
            showSuggestions(false)
        }
        // Gaining focus opens the panel only if text is present, for example "pa" opens it and ""
        // does not. Losing focus always hides it.
        binding.searchET.setOnFocusChangeListener { _, hasFocus ->
            val myQuery = binding.searchET.text?.toString() ?: ""
            if (hasFocus) showSuggestions(myQuery.isNotEmpty())
            else showSuggestions(hasFocus)
        }
        // Only IME_ACTION_SEARCH is consumed, by returning true; other actions return false and
        // fall through to default handling. An empty query just closes the panel and starts no
        // search.
        binding.searchET.setOnEditorActionListener { v, actionId, event ->
            var result = false
            val myQuery = v.text?.toString() ?: ""
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    binding.searchET.clearFocus()
                    showSuggestions(false)
                    if (myQuery.isNotEmpty()) {
                        onCatalogProduct(myQuery)
                    }
                    result = true
                }
            }
            result
        }

        binding.searchET.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(myQuery: CharSequence?, start: Int, before: Int, count: Int) {
                val search = myQuery?.toString() ?: ""
                // False only inside searchByClick, so text set from code there neither reopens the
                // panel nor refilters.
                if (searchFilterEnable) {
                    showSuggestions(search.isNotEmpty())
                    searchQuery(search)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    /**
     * Applies the same text to both suggestion adapters, so the product and category sections
     * narrow together.
     */
    private fun searchQuery(query: String) {
        suggestionAdapter.filter.filter(query)
        suggestionCategoryAdapter.filter.filter(query)
    }

    /**
     * Section titles; searchSuggestiosUI places each one directly above its list.
     */
    val headerSearchSuggestionsProduct = HeaderSearchSuggestionAdapter("Productos")
    val headerSearchSuggestionsCategory = HeaderSearchSuggestionAdapter("Categorías")
    /**
     * Empty adapters until searchSuggestiosUI replaces them. Text typed before that coroutine
     * assigns them filters these empty ones.
     */
    var suggestionAdapter = SearchSuggestionAdapter()
    var suggestionCategoryAdapter = SearchSuggestionCategoryAdapter()
    var concatAdapter = ConcatAdapter()

    var suggestions: List<SearchSuggestionEntity> = listOf()
    var suggestionsCategory: List<CategoryEntity> = listOf()

    /**
     * Builds a concat with only the product header and list. The four-part adapter that
     * suggestionRV actually uses is built in searchSuggestiosUI.
     */
    private fun setSuggestions() {
        concatAdapter = ConcatAdapter(headerSearchSuggestionsProduct, suggestionAdapter)
    }

    /**
     * Loads both suggestion lists, with null treated as empty, and builds adapters whose clicks
     * route to clickSuggestion and clickSuggestionCategory. It then attaches them to suggestionRV
     * in the order product header, products, category header, categories.
     */
    private fun searchSuggestiosUI() = launch {
        suggestions = viewModel.getSearchSuggestions().orEmpty()
        suggestionAdapter = SearchSuggestionAdapter(suggestions, onClick = ::clickSuggestion)

        suggestionsCategory = viewModel.getSearchSuggestionsCategory().orEmpty()
        suggestionCategoryAdapter =
            SearchSuggestionCategoryAdapter(suggestionsCategory, onClick = ::clickSuggestionCategory)

        Timber.tag("product").v("searchSuggestiosUI: ${suggestions.size}")

        concatAdapter = ConcatAdapter(
            headerSearchSuggestionsProduct,
            suggestionAdapter,
            headerSearchSuggestionsCategory,
            suggestionCategoryAdapter
        )

        binding.suggestionRV.apply {
            val mLayoutManager = LinearLayoutManager(requireContext())
            layoutManager = mLayoutManager
            setHasFixedSize(false)
            adapter = concatAdapter
        }
    }

    /**
     * True until the first onCatalogProduct call. showSuggestions and the suggested-list callback
     * both read it.
     */
    internal var isFirstTimeSearched = true
    private var searchFilterEnable = true
    /**
     * Writes the category name into the field, goes back from this screen, then hands the category
     * to onRedirectCategoryHandler, in that order.
     */
    internal fun clickSuggestionCategory(item: CategoryEntity) = searchByClick(item.name.orEmpty()) {
        activity?.onBackPressed()
        onRedirectCategoryHandler?.invoke(item)
    }

    /**
     * Runs a catalog search for the suggestion's name. A null name becomes "", and that query is
     * set but ignored by the searchQuery observer.
     */
    internal fun clickSuggestion(item: SearchSuggestionEntity) = searchByClick(item.name.orEmpty()) {
        onCatalogProduct(item.name.orEmpty())
    }

    /**
     * Turns off the text watcher around the programmatic setText. clearFocus also fires the focus
     * listener, which hides the panel. The handler runs while filtering is still off, and the flag
     * is restored after it returns.
     */
    private fun searchByClick(query: String, handler: () -> Unit) {
        searchFilterEnable = false
        binding.searchET.clearFocus()
        binding.searchET.setText(query)
        showSuggestions(false)
        handler.invoke()
        searchFilterEnable = true
    }

    /**
     * Observer registration runs inside a coroutine. Every non-empty query starts a
     * catalogProductLaunch, and every query after the first also clears the section first; empty
     * values are skipped.
     */
    private fun searchQueryUI() = launch {
        Timber.tag("product").v("searchQueryUI")
        viewModel.searchQuery.observe(viewLifecycleOwner, Observer {
            Timber.tag("product").v("searchQueryUI: isFirstLoaded: ${isFirstLoaded}")

            if (it.isNotEmpty()) {
                if (!isProductObserverSetted) {
                    isProductObserverSetted = true
                    productsUI()
                } else {
                    launch {
                        section.clear()
                    }
                    productsUI()
                }
                launch {
                    catalogProductLaunch(it)
                }
            }
        })
    }

    private fun productsUI() = launch {
    }

    /**
     * Builds the result grid and the state-to-content mapping. The view cache of 20 keeps up to 20
     * offscreen item views, and the section is added to the adapter only on the first call.
     */
    private fun loadProducts() {
        if (isFirstLoaded){
            isFirstLoaded = false
            groupProductAdapter.add(section)
        }
        binding.searchRV.apply {
            layoutManager = GridLayoutManager(requireContext(), groupProductAdapter.spanCount).apply {
                spanSizeLookup = groupProductAdapter.spanSizeLookup
            }
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false

            adapter = groupProductAdapter
            changeStateHandler = { state: StateRecyclerView.LIST_STATE ->
                Timber.tag("product").v("state recycler: ${state.name}")

                when (state) {
                    // Shows the list area and swaps whatever the section held for the four
                    // placeholders.
                    StateRecyclerView.LIST_STATE.LOADING -> {
                        Timber.tag("product")
                            .v("NORMAL isLoading ${binding.searchRV.isLoading}")
                        binding.emptyRL.visibility = View.GONE
                        binding.searchRV.visibility = View.VISIBLE

                        section.clear()
                        section.addAll(listLoading)
                    }
                    // Removes any error header and applies the stored dataSet to the section;
                    // Groupie's update diffs it against the current items.
                    StateRecyclerView.LIST_STATE.NORMAL -> {
                        Timber.tag("product")
                            .v("NORMAL dataset size ${binding.searchRV.dataSet.size}")
                        binding.emptyRL.visibility = View.VISIBLE
                        section.removeHeader()
                        section.update(binding.searchRV.dataSet)
                    }
                    // Clears only when coming straight from LOADING, so the placeholders go.
                    // Example: a retry that fails right after LOADING shows just the error header,
                    // while an ERROR reached from NORMAL keeps the existing results under the
                    // header.
                    StateRecyclerView.LIST_STATE.ERROR -> {
                        Timber.tag("product")
                            .v("NORMAL isLoading ${binding.searchRV.isLoading}")
                        Timber.tag("product")
                            .v("binding.recyclerViewProducts.dataSet.isNotEmpty(): ${binding.searchRV.dataSet.isNotEmpty()}")
                        if (binding.searchRV.previousState == StateRecyclerView.LIST_STATE.LOADING)
                            section.clear()
                        section.setHeader(ErrorItem(binding.searchRV.error).addErrorListener(errorListener))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Logs the back tap as a search-screen event before handing the back press to the activity.
     */
    private fun setupToolbar() {
        binding.backBTN.root.setOnClickListener {
            AnalyticsHelper.logSearch(
                firebaseAnalytics = firebaseAnalytics,
                subSection = "-",
                action = "click_button",
                value = "Regresar",
                searchTerm = "Regresar"
            )
            activity?.onBackPressed()
        }
    }

    /**
     * Configures the search view: voice search enabled, non-empty submits routed to
     * onCatalogProduct, the library's up, voice and clear icons tinted white when present, and its
     * text size, font, color and hint set.
     */
    private fun setSearchView() {
        binding.searchView.setVoiceSearch(true)

        binding.searchView.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Timber.tag("SearchProductsFragment").v("setOnQueryTextListener $query")
                if (query.isNotEmpty()) {
                    onCatalogProduct(query)
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })

        binding.searchView.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewShown() {}
            override fun onSearchViewClosed() {}
        })

        binding.searchView.findViewById<ImageButton>(com.miguelcatalan.materialsearchview.R.id.action_up_btn)?.apply {
            setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
        }
        binding.searchView.findViewById<ImageButton>(com.miguelcatalan.materialsearchview.R.id.action_voice_btn)?.apply {
            setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
        }
        binding.searchView.findViewById<ImageButton>(com.miguelcatalan.materialsearchview.R.id.action_empty_btn)?.apply {
            setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
        }

        val searchText = binding.searchView.findViewById<EditText>(com.miguelcatalan.materialsearchview.R.id.searchTextView)
        searchText?.apply {
            // getDimension already returns pixels, so the size is applied in pixel units.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp13))
        }
        searchText?.apply {
            typeface = ResourcesCompat.getFont(requireActivity(), R.font.din1451)
        }

        binding.searchView.apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            setHint(getString(R.string.get_what_you_are_looking_for))
            setCursorDrawable(R.drawable.cursor_search)
        }

        // Waits 300 ms, posted on contentParent, before focusing searchET and raising the
        // keyboard.
        binding.contentParent.postDelayed({
            binding.searchET.requestFocus()
            KeyboardHelper.show(requireContext(), true)
        }, 300L)
    }

    /**
     * Logs two search events with the query. The second also records content type PRODUCT and a
     * success flag: 1 for any products, 0 for none.
     */
    private fun search(query: String, listProduct: List<ProductEntity>) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
        }
        AnalyticsHelper.logEvent(firebaseAnalytics, FirebaseAnalytics.Event.SEARCH, bundle)

        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "PRODUCT")
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, query)
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, if (listProduct.isNotEmpty()) 1 else 0)
        //Track an event
        loggerFacebook.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params)
    }

    /**
     * Gives searchRV a two-column grid and a ProductAdapter over the given products, replacing
     * groupProductAdapter and its section-driven content.
     */
    private fun loadGrid(products: List<ProductEntity>) {
        val gridLayoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.VERTICAL, false)
        binding.searchRV.layoutManager = gridLayoutManager
        binding.searchRV.setHasFixedSize(false)
        val adapter = ProductAdapter(requireContext(), products, true)
        binding.searchRV.adapter = adapter
    }

    /**
     * Shows loadingPB while isLoading is true and hides it otherwise.
     */
    override fun onLoader(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingPB.visibility = View.VISIBLE
        } else {
            binding.loadingPB.visibility = View.GONE
        }
    }

    /**
     * Closes an open search view first; otherwise the back press goes to the activity.
     */
    fun onBackPressed() {
        if (binding.searchView.isSearchOpen) {
            binding.searchView.closeSearch()
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        Timber.tag("SearchProductsFragment").v("onActivityResult")

        // Handles only a successful voice result. The first recognized phrase, if non-empty, is
        // set as the search view's query with submit true; any other request goes to super.
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == Activity.RESULT_OK) {
            Timber.tag("SearchProductsFragment").v("REQUEST_VOICE")
            val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (result != null && result.size > 0) {
                val searchWrd = result[0]
                Timber.tag("SearchProductsFragment").v("Voice %s", searchWrd)
                if (!TextUtils.isEmpty(searchWrd)) {
                    binding.searchView.setQuery(searchWrd, true)
                }
            }
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The first search hides the suggested container. showSuggestions keeps it gone from then on,
     * because isFirstTimeSearched stays false.
     */
    override fun onCatalogProduct(query: String) {
        Timber.tag("SearchProduct")
            .v("query: $query - isFirstTimeSearched: $isFirstTimeSearched")
        if (isFirstTimeSearched) {
            isFirstTimeSearched = false
            binding.suggestedListFragment.visibility = View.GONE
            Timber.tag("SearchProduct")
                .v("inside")
        }
        viewModel.setSearchQuery(query)
    }

    /**
     * Stores the query for retry, shows placeholders, then waits for the search. An empty success
     * shows emptyRL and logs no analytics; for example, 12 results log "12".
     */
    internal suspend fun catalogProductLaunch(query: String) {
        viewModel.query = query

        binding.searchRV.state = StateRecyclerView.LIST_STATE.LOADING
        val result = viewModel.searchProduct()

        when (result.status) {
            Resource.Status.SUCCESS -> {
                Timber.tag("product").v("catalogProductLaunch success: query: %s", query)
                val list = result.data ?: listOf()
                observerProduct(list)

                if (list.isNotEmpty()) {
                    AnalyticsHelper.logSearchFirebase(
                        firebaseAnalytics,
                        subSection = "-",
                        action = "busqueda_exitosa",
                        value = list.size.toString(),
                        searchTerm = query
                    )
                }
            }
            // An expired session logs out and redirects to the welcome screen, leaving the
            // recycler in LOADING.
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), true)
            }
            Resource.Status.ERROR -> {
                Timber.tag("product").v("catalogProductLaunch error: %s", result.message)
                // Falls back to the app's generic error text. The error is stored before ERROR is
                // set, because the ERROR branch reads it to build the header.
                val error = result.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                binding.searchRV.error = error
                binding.searchRV.state = StateRecyclerView.LIST_STATE.ERROR
            }
            else -> {}
        }
    }

    /**
     * Records a view-error analytics event that names this class.
     */
    override fun onError(error: String) {
        val className = SearchProductFragment::class.java.simpleName
        AnalyticsHelper.logEventViewError(firebaseAnalytics, className, message = error)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The redirect handler is held in an instance field, not in fragment arguments.
         */
        @JvmStatic
        fun newInstance(onRedirectCategoryHandler: ((CategoryEntity) -> Unit)? = null) =
            SearchProductFragment().apply {
                this.onRedirectCategoryHandler = onRedirectCategoryHandler
            }
    }

    /**
     * Applies the target visibility, then slides the view up into place from one full height below
     * it. For example, a height of 300 starts 300 px lower and takes 500 ms by default.
     */
    fun View.slideUp(
        duration: Int = 500,
        visibility: Int
    ) {
        this.visibility = visibility

        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            0f,                 // toXDelta
            this.height.toFloat(),  // fromYDelta
            0f
        );                // toYDelta
        animate.duration = duration.toLong()
        this.startAnimation(animate)
    }

    /**
     * Applies the target visibility, then animates a move from the view's place down by its full
     * height over the given duration.
     */
    fun View.slideDown(
        duration: Int = 500,
        visibility: Int
    ) {
        this.visibility = visibility

        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            0f,                 // toXDelta
            0f,                 // fromYDelta
            this.height.toFloat()
        )
        animate.duration = duration.toLong()
        this.startAnimation(animate)
    }

    /**
     * Opens a promotions screen on the activity's nav host and adds it to the back stack. Nothing
     * happens if a fragment with the tag "PromotionFragmentTag" already exists.
     */
    fun openCategoryPromotion(fromHome: Boolean = true, category: CategoryEntity? = null) {

        Timber.tag("PromotionFragment").v("openCategoryPromotion fromHome: $fromHome")

        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // A stored "7" gives 7; "0" or an unparsable value gives 14.
        val categoryId = if (PreferencesUtil.getCategoryIdPromotions() != "0")
            PreferencesUtil.getCategoryIdPromotions().toIntOrNull() ?: 14 else 14

        if (fragmentManager.findFragmentByTag("PromotionFragmentTag") == null) {

            Timber.tag("PromotionFragment").v("openCategoryPromotion null fragment")

            var promotionFragment: NewPromotionFragment = NewPromotionFragment.newInstance(
                categoryId,
                2,
                "Promociones"
            )

            // fromHome commits with commit(), and a category whose urlKey matches the fixed value
            // is flagged as external. The other path uses commitAllowingStateLoss and passes no
            // external flag.
            if (fromHome) {

                if (category != null) {
                    // An empty first name field falls back to name, then to "". A null level
                    // becomes 0.
                    var nameCategory = category.janaqNameApp ?: ""

                    if (nameCategory == "") {
                        nameCategory = category.name ?: ""
                    }

                    val forPromotionsExternal = category.urlKey == "promociones-por-otros-canales"
                    promotionFragment = NewPromotionFragment.newInstance(
                        category.id,
                        category.level ?: 0,
                        nameCategory,
                        forPromotionsExternal
                    )
                }

                transaction.add(
                    R.id.nav_host_fragment,
                    promotionFragment,
                    "PromotionFragmentTag"
                ).addToBackStack(null).commit()
            } else {
                if (category != null) {
                    var nameCategory = category.janaqNameApp ?: ""

                    if (nameCategory == "") {
                        nameCategory = category.name ?: ""
                    }

                    promotionFragment = NewPromotionFragment.newInstance(
                        category.id,
                        category.level ?: 0,
                        nameCategory
                    )
                }

                transaction.add(
                    R.id.nav_host_fragment,
                    promotionFragment,
                    "PromotionFragmentTag"
                ).addToBackStack(null).commitAllowingStateLoss()
            }
        } else {
            // A promotion fragment is already showing, so only the log is written.
            Timber.tag("PromotionFragment").v("openCategoryPromotion not null fragment")
        }
    }
}
