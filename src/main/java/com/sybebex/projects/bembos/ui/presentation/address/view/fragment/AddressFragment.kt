/*
 * Shows the customer's saved addresses in a grid list, lets them add one through a bottom sheet
 * and delete one after a confirmation dialog. onViewCreated gets the view model, wires the clicks,
 * sets up the recycler and its state handler, then observes the address list. Each list emission
 * marks one address as selected, builds the items, stores them as the recycler's data set and
 * switches it to NORMAL. The first emission also starts a refresh through onCustomerAddress. A
 * state handler turns LOADING, ERROR and NORMAL into the contents of a single Section. Deletion
 * removes the row at once and puts it back if the request fails.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.ButterKnife
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity
import com.sybebex.projects.bembos.databinding.FragmentAddressBinding
import com.sybebex.projects.bembos.ui.factory.BuyingMethodViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IAddress
import com.sybebex.projects.bembos.ui.presentation.address.view.items.AddressItem
import com.sybebex.projects.bembos.ui.presentation.address.view.items.AddressTemplateItem
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ProfileTopSheet
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource.Status.ERROR
import com.sybebex.projects.bembos.ui.utils.Resource.Status.SUCCESS
import com.sybebex.projects.bembos.ui.utils.Resource.Status.TOKEN_EXPIRED
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addAddressItemListener
import com.sybebex.projects.bembos.ui.utils.addErrorListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.toAddressEntityItem
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import java.util.Locale
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

class AddressFragment : BaseFragment(R.layout.fragment_address), KodeinAware, IAddress {

    override val kodein by kodein()
    private val binding by viewBinding(FragmentAddressBinding::bind)
    private val factory: BuyingMethodViewModelFactory by instance()
    private lateinit var viewModel: ShippingMethodViewModel
    private var dialogAddressRemove: GenericDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorPrimary)
        // The view model is scoped to this fragment and built by the injected factory. loadItems
        // runs before addressUI so the state handler is in place before the first state change
        // needs it.
        viewModel = ViewModelProvider(this, factory).get(ShippingMethodViewModel::class.java)
        ButterKnife.bind(this, binding.root)
        eventsClick()
        loadItems()
        setupToolbar()
        addressUI()
    }

    private fun setupToolbar() {
        binding.toolbarProfile.txtToolbar.text =
            resources.getString(R.string.title_fragment_address)
        binding.toolbarProfile.root.setNavigationIcon(R.drawable.ic_return_white)
        binding.toolbarProfile.root.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Awaits the address LiveData inside a coroutine. It is observed with viewLifecycleOwner, so
     * updates stop when the view is destroyed.
     */
    private fun addressUI() = launch {
        Timber.tag("product").v("productsUI")
        viewModel.addresses.await()
            .observe(viewLifecycleOwner, observer)
    }

    private fun eventsClick() {
        binding.toolbarProfile.imgMenuProfile.setOnClickListener {
            val dialogMenuOption = ProfileTopSheet()
            showDialogFragment(
                requireActivity(),
                dialogMenuOption
            )
        }
        binding.newAddressB.setOnClickListener {
            Timber.tag("AddressFragment").v("changeTV")
            ConfirmAddressBottomSheet.newInstance()
                .showForResult(this, RequestCodeHelper.Dialog.REQUEST_CODE_CONFIRM_ADDRESS)
        }
    }

    override fun onCustomerAddress(showLoader: Boolean) {
        launch {
            customerAddressLaunch(showLoader)
        }

    }

    /**
     * Callers pass true only when no addresses are shown, so the placeholder list replaces content
     * only when the list is empty. On SUCCESS the UI is updated directly only for an empty result.
     * That result goes through the observer so the list leaves LOADING. isFirstTime is already
     * false by then, so this does not start another fetch.
     */
    private suspend fun customerAddressLaunch(showLoader: Boolean) {
        if (showLoader)
            binding.recyclerViewAddress.state = StateRecyclerView.LIST_STATE.LOADING
        val resource = viewModel.addresses()
        when (resource.status) {
            SUCCESS -> {
                Timber.tag("product").v("catalogProductLaunch success")
                if (resource.data?.isEmpty() == true) {
                    observer.onChanged(emptyList())
                }
                Unit
            }
            ERROR -> {
                Timber.tag("product").v("catalogProductLaunch error: ${resource.message}")
                // The message must be stored before the state changes, because the ERROR branch of
                // the state handler reads it to build the error header.
                binding.recyclerViewAddress.error =
                    resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                binding.recyclerViewAddress.state = StateRecyclerView.LIST_STATE.ERROR
            }
            TOKEN_EXPIRED -> {
                // An expired token ends the session before sending the user back to the welcome
                // screen.
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
            }
            else -> {}
        }
    }

    private var addressIdDeleted = ""
    private var isFirstTime = true
    private val observer = Observer<List<AddressEntity>> {
        // Mark the currently selected address, or the first one if it is not in the list
        if (it.isNotEmpty()){
            val id = PreferencesUtil.currentAddressId
            // Example: with ids [5, 7, 9] and current id 7, index 1 is checked. With current id
            // -1, or any id not in the list, indexOfFirst gives -1 and the first address is
            // checked. The flag is set on the entity object itself.
            val index = it.indexOfFirst{address -> address.id == id}
            it[if(index >= 0) index else 0].isChecked = true
        }

        val itemsGroup = it.toAddressEntityItem(true)
        itemsGroup.addAddressItemListener(null, deleteHandler)

        binding.recyclerViewAddress.dataSet = itemsGroup
        binding.recyclerViewAddress.state = StateRecyclerView.LIST_STATE.NORMAL
        // Only the first emission triggers a remote refresh. The loader is shown only when the
        // stored list is empty.
        if (isFirstTime) {
            Timber.tag("product").v("isFirstTime")
            isFirstTime = false
            onCustomerAddress(it.isEmpty())
        }
    }

    private val groupProductAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()
    private var clickHandler = { _:AddressEntity, _:Int -> }

    /**
     * Attached to every address item by the observer. Tapping delete opens the confirmation dialog
     * instead of deleting right away.
     */
    private var deleteHandler = { address: AddressEntity, position: Int ->
        Timber.tag("address").v("deleteHandler")
        createDialogAddressRemove(address, position)
    }

    private fun loadItems() {
        // The adapter is a field of the fragment and outlives its view. The guard stops a
        // recreated view from adding the section a second time.
        if (groupProductAdapter.groupCount == 0) groupProductAdapter.add(section)
        binding.recyclerViewAddress.apply {
            // Span count and span size lookup come from the adapter, so each item sets its own
            // width in the grid.
            layoutManager = GridLayoutManager(
                requireContext(),
                groupProductAdapter.spanCount
            ).apply {
                spanSizeLookup = groupProductAdapter.spanSizeLookup
            }
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
            adapter = groupProductAdapter

        }

        binding.recyclerViewAddress.changeStateHandler = {
            Timber.tag("product").v("state recycler: ${it.name}")
            when (it) {
                StateRecyclerView.LIST_STATE.ERROR -> {
                    Timber.tag("product")
                        .v("NORMAL isLoading ${binding.recyclerViewAddress.isLoading}")
                    // If the error follows LOADING, the placeholders are cleared so only the error
                    // header is left. After NORMAL, the existing addresses stay below the error
                    // header.
                    if (binding.recyclerViewAddress.previousState == StateRecyclerView.LIST_STATE.LOADING) {
                        section.clear()
                    }
                    section.setHeader(ErrorItem(binding.recyclerViewAddress.error).addErrorListener(
                        errorListener
                    ))
                }
                StateRecyclerView.LIST_STATE.LOADING -> {
                    Timber.tag("product")
                        .v("NORMAL isLoading ${binding.recyclerViewAddress.isLoading}")
                    binding.recyclerViewAddress.visibility = View.VISIBLE
                    // Everything in the section is replaced with the four template rows.
                    section.clear()
                    section.addAll(listLoading)
                }
                StateRecyclerView.LIST_STATE.NORMAL -> {
                    binding.recyclerViewAddress.visibility = View.VISIBLE
                    section.removeHeader()
                    // update lets the section compare the old rows with the new data set instead
                    // of rebuilding them all.
                    section.update(binding.recyclerViewAddress.dataSet)
                }
                else -> {}
            }
        }
    }

    override fun onDeleteAddres(group: Group, address: AddressEntity, position: Int) {
        launch {
            deleteAddressLaunch(group, address, position)
        }

    }

    /**
     * The caller has already taken the group out of the section, so success needs no list change
     * here.
     */
    private suspend fun deleteAddressLaunch(group: Group, address: AddressEntity, position: Int) {
        onLoader(true)
        val resource = viewModel.addressDelete(address.id)
        when (resource.status) {
            SUCCESS -> {
                Timber.tag("product").v("deleteAddressLaunch success")
                onLoader(false)
                SneakerHelper.success(binding.root, "Se ha eliminado su dirección.")
                // If the deleted address was the stored current one, the saved id, type and street
                // are reset so the deleted address is no longer marked as current.
                if (address.id == PreferencesUtil.currentAddressId) {
                    PreferencesUtil.currentAddressId = -1
                    PreferencesUtil.currentAddressType = ""
                    PreferencesUtil.currentAddressStreet = ""
                }
                Unit
            }
            ERROR -> {
                Timber.tag("product").v("deleteAddressLaunch error: ${resource.message}")
                onLoader(false)
                // Puts the row back where it was if that index still exists. Otherwise it is
                // appended. Example: two rows remain and position is 2, so 2 > 2 is false and the
                // group goes to the end.
                if (section.itemCount > position) {
                    section.add(position, group)
                } else {
                    section.add(group)
                }
                onError(resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
            }
            else -> {}
        }
    }

    /**
     * Logs the error to analytics, then shows it in an error dialog.
     */
    override fun onError(error: String) {
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, message = error)
        Timber.tag(TAG).v("onError: $error")
        createDialogInformation(error, GenericDialog.Type.ERROR)
    }

    /**
     * Shows or hides the full-screen loading overlay, which is separate from the recycler's
     * placeholder state.
     */
    override fun onLoader(show: Boolean) {
        Timber.tag(TAG).v("onLoader: $show")
        if (show) {
            binding.loadingRL.visibility = View.VISIBLE
        } else {
            binding.loadingRL.visibility = View.GONE
        }
    }


    private fun createDialogAddressRemove(item: AddressEntity, position: Int){
        // Any earlier dialog is dismissed first, so only one confirmation is open at a time.
        dialogAddressRemove?.dismiss()
        var stringCc = "¿Deseas eliminar ${item.street.toString().toUpperCase(Locale.getDefault())} de tus direcciones?"
        dialogAddressRemove = createDialogInformation(
            "", stringCc, GenericDialog.Type.DEFAULT, true, false, getString(R.string.yes), getString(R.string.not),{
                try {
                    // The confirmed row is removed from the section before the request is sent.
                    // The group is kept so it can be put back on failure.
                    val groupAux = section.getGroup(position)
                    section.remove(groupAux)
                    onDeleteAddres(groupAux, item, position)
                }catch (e:Exception){
                    // If the group cannot be taken from the section, a new item with the same
                    // delete handler is built. A failed delete can still put a working row back.
                    onDeleteAddres(AddressItem(item).apply {
                        deleteHandler = this@AddressFragment.deleteHandler
                    }, item, position)
                }

            }
        )
        showDialogFragment(requireActivity(), dialogAddressRemove)
    }



    /**
     * Retry from the error header removes the header and fetches again. Placeholders are shown
     * only if no addresses are on screen.
     */
    private val errorListener = { _:String, _:Int ->
        Timber.tag("address").v("click retry error - section.itemCount${section.itemCount}")
        section.removeHeader()
        onCustomerAddress(section.itemCount == 0)
    }



    private val section = Section()

    /**
     * The same four placeholder items are reused each time the list enters LOADING.
     */
    private val listLoading = listOf(
        AddressTemplateItem(),
        AddressTemplateItem(),
        AddressTemplateItem(),
        AddressTemplateItem()
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the dialog reference along with the view.
        dialogAddressRemove = null
    }

    companion object {
        @JvmStatic
        val TAG: String = AddressFragment::class.java.name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The result comes from the ConfirmAddressBottomSheet opened by the new-address
            // button. On RESULT_OK with data, the list is refreshed, with the loader shown only
            // when it was empty.
            RequestCodeHelper.Dialog.REQUEST_CODE_CONFIRM_ADDRESS -> {
                Timber.tag("CLOSE_RESULT_1").v("-1")
                if (Activity.RESULT_OK == resultCode) {
                    data?.let {
                        onCustomerAddress(binding.recyclerViewAddress.dataSet.isEmpty())
                    }
                }
            }
        }
    }
}
