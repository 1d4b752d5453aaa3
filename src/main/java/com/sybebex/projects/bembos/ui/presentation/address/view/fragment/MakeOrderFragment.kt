/*
 * Shows the available shipping methods in a bottom sheet and turns a tap on one of them into the
 * next step. onViewCreated builds the ShippingMethodViewModel through the Kodein-injected factory,
 * sets up a vertical list backed by a Groupie adapter, and then calls shippingMethods.
 * shippingMethods observes the model's method list for the view's lifetime and redraws the list on
 * each emission. Every row shares the listener lambda, which logs an analytics click and then
 * sends a local broadcast or opens RedirectHelper's shipping-method dialog; it dismisses the sheet
 * in every branch. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.databinding.FragmentMakeOrderBinding
import com.sybebex.projects.bembos.ui.factory.BuyingMethodViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.addListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.toShippingMethodItem
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MakeOrderFragment : SuperBottomSheetFragmentResultable(cancelable = true), KodeinAware {

    override val kodein: Kodein by kodein()

    private val factory: BuyingMethodViewModelFactory by instance()
    private var _binding: FragmentMakeOrderBinding? = null
    /**
     * Non-null view of _binding. Reading it before onCreateView or after onDestroyView throws.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var viewModel: ShippingMethodViewModel
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Timber.tag("MakeOrderFragment").v("resultLauncher result.resultCode : ${result.resultCode}")
            if (result.resultCode == result.resultCode) {
                broadcastUpdateCartCount()
                broadcastUpdateDeleteItems()
            }
        }

    /**
     * Shared tap handler for every row. "storeorder_storeorder" sends the web-view launch
     * broadcast instead of opening a dialog. "storepickup_storepickup" and "tablerate_bestway"
     * open the shipping dialog with that code preselected. Any other code opens it with nothing
     * preselected. The analytics value falls back to "-" when the item has no title.
     */
    private val listener = { item: ShippingMethodEntity, position: Int ->
        Timber.tag("MakeOrderFragment").v("selected: ${item.code} - item.name : ${item.name}")
        AnalyticsHelper.logHome(firebaseAnalytics, "Método de envío", "Método de envío", "click_button", value = item.title ?: "-")

        when (item.code) {
            "storeorder_storeorder" -> {
                broadcastLaunchStoreorderWB()
                dismiss()
            }
            "storepickup_storepickup", "tablerate_bestway" -> {
                RedirectHelper.showShippingMethodDialog(requireContext(), showShippingMethodSelected = item.code)
                dismiss()
            }
            else -> {
                RedirectHelper.showShippingMethodDialog(requireContext())
                dismiss()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentMakeOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it lives as long as the fragment and
        // survives view re-creation.
        viewModel =
            ViewModelProvider(this, factory).get(ShippingMethodViewModel::class.java)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them.
            setItemViewCacheSize(20)
            // With nested scrolling off, the list does not dispatch nested scroll events to the
            // enclosing sheet.
            isNestedScrollingEnabled = false
            adapter = groupAdapter
        }

        binding.closeMCV.setOnClickListener {
            dismiss()
        }

        Timber.tag("MakeOrder").v("onViewCreated")
        shippingMethods()
    }

    /**
     * These are local broadcasts, so only receivers registered with LocalBroadcastManager in this
     * app process get them. The action strings must match those receivers exactly.
     */
    private fun broadcastUpdateCartCount() {
        val intent = Intent("ACTION_UPDATE_CART_COUNT")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun broadcastUpdateDeleteItems() {
        val intent = Intent("ACTION_UPDATE_STATUS_STORE")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun broadcastLaunchStoreorderWB() {
        val intent = Intent("ACTION_LAUNCH_STOREORDER_WEB_VIEW")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /**
     * The LiveData is observed with viewLifecycleOwner, so the observer is removed when the view
     * is destroyed. Each emission maps the entities to list items, attaches the shared listener
     * and passes the whole list to update, which diffs it against the rows already shown.
     */
    private fun shippingMethods() = launch {
        viewModel.shippingMethods().observe(viewLifecycleOwner) {
            val list = it.toShippingMethodItem()

            list.addListener(listener)

            Timber.tag("MakeOrder").v("shippingMethods: ${it.size} - list: ${list.size}")
            groupAdapter.update(list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view hierarchy; binding throws
        // from here on.
        _binding = null
    }

    companion object {

        @JvmStatic
        fun newInstance(): MakeOrderFragment {
            return MakeOrderFragment()
        }
    }
}
