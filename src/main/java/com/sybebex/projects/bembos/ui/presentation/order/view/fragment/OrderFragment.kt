/*
 * Shows the customer's order list in a grid RecyclerView, fed by an observed LiveData of
 * OrderEntity rows plus a paged fetch through the view model. onViewCreated builds the view model,
 * wires the adapter and the recycler's state handler, then starts observing the orders. Each
 * delivery maps rows to items, stores them as the recycler's dataSet and switches it to NORMAL.
 * The first delivery also requests page 1, which may log out on an expired token or show an error
 * header with a retry. The state handler swaps the Section between placeholders, data and error,
 * and it reads dataSet and error when a state is set.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.ButterKnife
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderEntity
import com.sybebex.projects.bembos.data.models.data.Order
import com.sybebex.projects.bembos.databinding.FragmentOrderBinding
import com.sybebex.projects.bembos.ui.factory.OrderViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IOrder
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.AddressFragment
import com.sybebex.projects.bembos.ui.presentation.cart.view.items.ProductCartTemplateItem
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ProfileTopSheet
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.InfiniteScrollProvider
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addErrorListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.toOrderItem
import com.sybebex.projects.bembos.ui.viewmodel.OrderViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

@Suppress("UNUSED_PARAMETER")
class OrderFragment : BaseFragment(R.layout.fragment_order), KodeinAware, IOrder {

    companion object {
        @JvmStatic
        val TAG: String = javaClass.name
    }


    override val kodein by kodein()
    private val binding by viewBinding(FragmentOrderBinding::bind)

    private val factory: OrderViewModelFactory by instance()
    private lateinit var viewModel: OrderViewModel
    /**
     * Stays true only until the observer's first delivery. As a fragment field it survives view
     * recreation, so a re-observed LiveData does not trigger the page-1 fetch again.
     */
    private var isFirstTime = true
    /**
     * Read only by the retry listener; nothing in this class changes it from 1.
     */
    private var page = 1
    private var groupProductAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Integer division floored at 1. For example, with pager_order 10, a count of 25 gives 2, and
     * a count of 5 gives 0, which is raised to 1.
     */
    private fun calculatePager(count: Int): Int {
        val rows = count / ConfigApp.instance.pager_order
        return if (rows < 1) 1 else rows
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorPrimary)

        // Scoped to this fragment, and created before ordersUI runs, which reads viewModel.orders.
        viewModel = ViewModelProvider(this, factory).get(OrderViewModel::class.java)
        ButterKnife.bind(this, binding.root)
        setupToolbar()
        setParams()
        ordersUI()
    }

    private fun setParams() {
        // Installs the adapter and state handler first, so setting LOADING next already shows the
        // placeholder rows.
        loadItems()
        binding.recyclerViewOrders.state = StateRecyclerView.LIST_STATE.LOADING
        // The empty view stays hidden until a NORMAL state arrives with an empty dataSet.
        binding.emptyView.setEmptyMessage("Aquí verás tus pedidos")
        binding.emptyView.visibility = View.GONE

        binding.toolbar.imgMenuProfile.setOnClickListener {
            val topSheet = ProfileTopSheet()
            showDialogFragment(requireActivity(), topSheet)
        }

    }


    /**
     * Waits for the deferred LiveData, then observes it with the view lifecycle so the observer is
     * dropped when the view is destroyed.
     */
    private fun ordersUI() = launch {
        Timber.tag("product").v("ordersUI")
        val orders = viewModel.orders
        orders.await().observe(viewLifecycleOwner, observer)
    }


    private fun onDetailClick(o: Order){
        Timber.tag("OrderFragment").v("Order: ${o.increment_id}")
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // Uses add rather than replace, so this fragment stays underneath; the back-stack entry
        // lets back return here. A null increment_id throws on the !!.
        transaction.add(
            R.id.nav_host_fragment, OrderDetailFragment.newInstance(o.increment_id!!))
        transaction.addToBackStack(null)
        transaction.commit()



    }

    private fun setupToolbar(){
        binding.toolbar.txtToolbar.text = resources.getString(R.string.title_fragment_recent_order)
        binding.toolbar.root.setNavigationIcon(R.drawable.ic_return_white)
        binding.toolbar.root.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun loadItems() {
        // The adapter is a field that outlives the view, so this guard stops the section from
        // being added twice after view recreation.
        if (groupProductAdapter.groupCount == 0) groupProductAdapter.add(section)
        // The span count and spanSizeLookup come from the adapter, so each item can set its own
        // width in the grid.
        val layoutManager = GridLayoutManager(requireContext(), groupProductAdapter.spanCount).apply {
            spanSizeLookup = groupProductAdapter.spanSizeLookup
        }

        binding.recyclerViewOrders.apply {
            this.layoutManager = layoutManager
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
            adapter = groupProductAdapter
        }


        binding.recyclerViewOrders.changeStateHandler = {
            Timber.tag("product").v("state recycler: ${it.name}")
            when (it) {
                StateRecyclerView.LIST_STATE.NORMAL -> {
                    // An empty dataSet swaps the list for the empty view.
                    if (binding.recyclerViewOrders.dataSet.isEmpty()) {
                        binding.recyclerViewOrders.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.recyclerViewOrders.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE
                    }
                    // Drops any earlier error header before the section is diffed against the new
                    // data.
                    section.removeHeader()
                    section.update(binding.recyclerViewOrders.dataSet)
                }
                StateRecyclerView.LIST_STATE.LOADING -> {
                    Timber.tag("product").v("NORMAL isLoading ${binding.recyclerViewOrders.isLoading}")
                    binding.recyclerViewOrders.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                    // Replaces everything with the four template rows.
                    section.clear()
                    section.addAll(listLoading)
                }
                StateRecyclerView.LIST_STATE.ERROR -> {
                    Timber.tag("product").v("NORMAL isLoading ${binding.recyclerViewOrders.isLoading}")
                    binding.recyclerViewOrders.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE

                    // Clears only when the previous state was LOADING, so the placeholders vanish.
                    // Rows already shown stay below the error header.
                    if (binding.recyclerViewOrders.previousState == StateRecyclerView.LIST_STATE.LOADING){
                        section.clear()
                    }
                    section.setHeader(ErrorItem(binding.recyclerViewOrders.error).addErrorListener(errorListener))
                }
                else -> {}
            }
        }
    }


    /**
     * Entry point from IOrder and the retry listener; the fetch runs in a coroutine.
     */
    override fun onCustomerOrder(showLoader: Boolean, page: Int) {
        launch { customerOrderLaunch(showLoader, page) }
    }

    private suspend fun customerOrderLaunch(showLoader:Boolean, page:Int) {
        if (showLoader) {
            binding.recyclerViewOrders.state = StateRecyclerView.LIST_STATE.LOADING
        }
        // A non-empty SUCCESS does nothing here; the list changes only when the observed LiveData
        // delivers.
        val response = viewModel.orders(page)
        when(response.status){
            Resource.Status.SUCCESS -> {
                Timber.tag("product").v("catalogProductLaunch success")
                if (response.data?.isEmpty() == true){
                    // Pushes an empty list straight into the observer so the NORMAL state shows
                    // the empty view. isFirstTime is already false by then, so no further fetch is
                    // triggered.
                    observer.onChanged(listOf())
                }
            }

            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                // Clears the session before leaving for the welcome screen.
                RedirectHelper.redirectToWelcome(requireActivity(),true,false,true)
            }

            Resource.Status.ERROR ->{
                Timber.tag("product").v("catalogProductLaunch error: ${response.message}")
                // Falls back to a generic resource string when the response has no message.
                val message: String = if (response.message != null)
                    response.message else BembosApp.instance.resources.getString(R.string.message_error_unexpected)

                // The error text must be set before the state, because the ERROR branch of the
                // handler reads it.
                binding.recyclerViewOrders.error = message
                binding.recyclerViewOrders.state = StateRecyclerView.LIST_STATE.ERROR
            }
            else -> {}
        }
    }

    private val listLoading = listOf(
        ProductCartTemplateItem(),
        ProductCartTemplateItem(),
        ProductCartTemplateItem(),
        ProductCartTemplateItem()
    )

    private val section = Section()

    /**
     * Removes the header, then refetches with the loader only if no rows remain. After a failure
     * from LOADING the section was cleared, so itemCount is 0 and placeholders return. If data was
     * still shown, it is refetched quietly.
     */
    private val errorListener = fun(item: String, _: Int) {
        Timber.tag("address").v("click retry error - section.itemCount${section.itemCount}")
        section.removeHeader()
        onCustomerOrder(section.itemCount == 0, page)
    }

    var infiniteScrollProvider = InfiniteScrollProvider()

    /**
     * Shows the empty view only for a zero-size list.
     */
    private fun showEmptyView(list: ArrayList<Order>) {
        if(list.size > 0) {
            binding.emptyView.visibility = View.GONE
        }else{
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    override fun onError(error: String) {

        // Records the failure with this class's simple name before showing the error dialog.
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, "", error)


        Timber.tag(TAG).v("onError: $error")
        createDialogInformation(error,
            GenericDialog.Type.ERROR)
    }

    /**
     * Toggles the full-screen loading overlay, separate from the list placeholders.
     */
    override fun onLoader(show: Boolean) {
        Timber.tag(AddressFragment.TAG).v("onLoader: $show")
        if(show) {
            binding.loadingRL.visibility = View.VISIBLE
        }else{
            binding.loadingRL.visibility = View.GONE
        }

    }


    /**
     * Created with the fragment, so it already exists when ordersUI subscribes it. It is also
     * invoked directly for an empty successful fetch.
     */
    private val observer = Observer<List<OrderEntity>>{response ->
        val list = response.toOrderItem()
        binding.recyclerViewOrders.dataSet = list
        binding.recyclerViewOrders.state = StateRecyclerView.LIST_STATE.NORMAL

        // The first delivery of cached orders triggers a fetch of the first page
        if (isFirstTime) {
            Timber.tag("product").v("isFirstTime")
            isFirstTime = false
            // The loader appears only when the first delivery is empty. With no cached rows, the
            // placeholders show; with cached rows, those stay visible while page 1 loads.
            onCustomerOrder(response.isEmpty(), 1)
        }
    }

}
