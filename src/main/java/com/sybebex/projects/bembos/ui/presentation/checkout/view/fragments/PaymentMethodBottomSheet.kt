/*
 * Shows a bottom sheet listing the payment methods that PaymentMethodViewModel returns, with one
 * preselected. When the user taps a method, the sheet passes its code and title to dismissAction
 * and closes. onCreate reads the current method code from the arguments. onViewCreated then
 * creates the binding and the view model, wires up the list and starts a coroutine. The coroutine
 * sets the list state to LOADING, fetches the methods, fills dataSet and finally sets the state to
 * NORMAL. The state handler turns those two states into placeholder rows and then the real rows of
 * the shared Section.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.databinding.FragmentBtPaymentMethodBinding
import com.sybebex.projects.bembos.ui.factory.PaymentMethodViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.cart.view.items.ProductCartTemplateItem
import com.sybebex.projects.bembos.ui.presentation.utils.views.BottomSheetDialogFragmentResultable
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addPaymentMethodItemListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.toPaymentMethodItem
import com.sybebex.projects.bembos.ui.viewmodel.PaymentMethodViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * Bundle key under which newInstance stores the currently chosen payment method code and onCreate
 * reads it back.
 */
private const val BUYING_METHOD_CODE = "param1"
private const val ARG_PARAM2 = "param2"

class PaymentMethodBottomSheet : BottomSheetDialogFragmentResultable(), KodeinAware {

    private var binding: FragmentBtPaymentMethodBinding? = null
    override val kodein by kodein()
    private val factory: PaymentMethodViewModelFactory by instance()
    private lateinit var viewModel: PaymentMethodViewModel
    private var buyingMethodCode = ""
    /**
     * Set only by the two-argument newInstance and not saved in the arguments bundle; when it is
     * null, a selection just dismisses the sheet.
     */
    private var dismissAction: ((String, String) -> Unit)? = null

    private val groupProductAdapter = GroupAdapter<GroupieViewHolder>()
    private val section = Section()
    /**
     * Index of the method marked as checked, resolved in paymentMethodsLaunch.
     */
    private var positionSelected = 0

    /**
     * Three placeholder rows that fill the section while the state is LOADING.
     */
    private val listLoading = listOf(ProductCartTemplateItem(), ProductCartTemplateItem(), ProductCartTemplateItem())

    companion object {
        @JvmStatic
        fun newInstance(code: String, dismissAction: ((String, String) -> Unit)? = null) =
            PaymentMethodBottomSheet().apply {
                this.dismissAction = dismissAction
                arguments = Bundle().apply {
                    putString(BUYING_METHOD_CODE, code)
                }
            }

        fun newInstance() = PaymentMethodBottomSheet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to an empty code when the key is missing from the bundle.
            buyingMethodCode = it.getString(BUYING_METHOD_CODE, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_bt_payment_method, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentBtPaymentMethodBinding.bind(view)

        // Must be assigned before getPaymentMethods runs, because paymentMethodsLaunch reads
        // viewModel.
        viewModel = ViewModelProvider(this, factory).get(PaymentMethodViewModel::class.java)
        setupParams()
        getPaymentMethods()

    }

    private fun setupParams() {
        loadItems()
        binding?.closeIV?.setOnClickListener { dismiss() }
    }

    private fun loadItems() {
        // The single Section is the adapter's only group, and both placeholders and real items are
        // swapped inside it.
        groupProductAdapter.add(section)
        binding?.methodPaymentRV?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
            adapter = groupProductAdapter
        }

        // LOADING replaces the section with the placeholders, and NORMAL diffs the section against
        // the recycler's dataSet. If dataSet is null, the section is left unchanged; other states
        // are ignored.
        binding?.methodPaymentRV?.changeStateHandler = { state ->
            Log.v("product", "state recycler: ${state.name}")
            when (state) {
                StateRecyclerView.LIST_STATE.LOADING -> {
                    section.clear()
                    section.addAll(listLoading)
                }
                StateRecyclerView.LIST_STATE.NORMAL -> {
                    binding?.methodPaymentRV?.dataSet?.let { section.update(it) }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The item position is ignored because the entity already carries the code and title handed to
     * dismissAction.
     */
    private val paymentListener: (PaymentMethodEntity, Int) -> Unit = { payment, _ ->
        dismissAction?.invoke(payment.code, payment.title.toString())
        dismiss()
    }

    private fun getPaymentMethods() {
        launch {
            paymentMethodsLaunch()
        }
    }

    private suspend fun paymentMethodsLaunch() {
        // Showing the placeholders first keeps the sheet filled while the suspend call below is
        // pending.
        binding?.methodPaymentRV?.state = StateRecyclerView.LIST_STATE.LOADING
        val paymentMethods = viewModel.paymentMethods()
        Log.v("QuoteRepository", "paymentMethodsLaunch bottom: size: ${paymentMethods.size}")
        if (paymentMethods.isNotEmpty()) {
            // Preselect the current buying method, falling back to the first one
            val indexSelected = paymentMethods.indexOfFirst { it.code == buyingMethodCode }
            // With codes [A, B, C] and buyingMethodCode "B", indexOfFirst gives 1. With "Z" it
            // gives -1, which the check below turns into 0, so A is checked.
            positionSelected = indexSelected
            if (indexSelected < 0) {
                positionSelected = 0
            }
            // The flag is set on the entity before mapping, so the item built from it comes out
            // already checked.
            paymentMethods[positionSelected].isChecked = true
        }
        // An empty result still goes through here, so the placeholders are replaced by an empty
        // list.
        val list = paymentMethods.toPaymentMethodItem()
        list.addPaymentMethodItemListener(paymentListener)
        // dataSet must be assigned before the state switches to NORMAL, because the NORMAL branch
        // reads dataSet to update the section.
        binding?.methodPaymentRV?.dataSet = list
        binding?.methodPaymentRV?.state = StateRecyclerView.LIST_STATE.NORMAL
    }


}
