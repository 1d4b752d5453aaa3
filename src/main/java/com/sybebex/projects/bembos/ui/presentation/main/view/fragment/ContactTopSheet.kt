/*
 * Shows a top sheet that lists contacts fetched through ContactViewModel and dials one when it is
 * tapped. onViewCreated binds the view and builds the view model. It then runs setParams, which
 * wires the Groupie adapter and the recycler's state handler, before getContacts starts the fetch,
 * so the handler exists before any state change. contactsLaunch sets the recycler to LOADING,
 * which fills the single Section with three template rows. It then assigns the fetched items as
 * dataSet and switches to NORMAL, which updates the section to those items.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ContactEntity
import com.sybebex.projects.bembos.databinding.LayoutTopSheetContactsBinding
import com.sybebex.projects.bembos.ui.factory.ContactViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.cart.view.items.ProductCartTemplateItem
import com.sybebex.projects.bembos.ui.presentation.utils.views.TopSheetDialogFragment
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addContactItemListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.toContactItem
import com.sybebex.projects.bembos.ui.viewmodel.ContactViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

open class ContactTopSheet : TopSheetDialogFragment(), KodeinAware {
    override val kodein: Kodein by kodein()
    /**
     * Resolved from the Kodein container and used once in onViewCreated to build the view model.
     */
    private val factory: ContactViewModelFactory by instance()

    /**
     * Bound in onViewCreated; every use goes through safe calls, so it does nothing while null.
     */
    private var binding: LayoutTopSheetContactsBinding? = null

    private lateinit var viewModel: ContactViewModel
    private var groupProductAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()

    private val section = Section()

    /**
     * The same three template instances are reused each time the list enters LOADING.
     */
    private val listLoading = listOf(
        ProductCartTemplateItem(),
        ProductCartTemplateItem(),
        ProductCartTemplateItem()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is attached to this inflated view later in onViewCreated, not here.
        val view: View = inflater.inflate(R.layout.layout_top_sheet_contacts, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusColorBar(R.color.colorAccent)
        binding = LayoutTopSheetContactsBinding.bind(view)
        viewModel = ViewModelProvider(this, factory).get(ContactViewModel::class.java)
        // set the params
        setParams()
        getContacts()
    }

    private fun setParams() {
        loadItems()
    }

    private fun loadItems() {
        // The section is added once; later content changes go through section clear, addAll and
        // update rather than the adapter.
        groupProductAdapter.add(section)
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
            adapter = groupProductAdapter
        }

        binding?.recyclerView?.changeStateHandler = { state ->
            Timber.tag("product").v(
                "state recycler: ${state.name}"
            )
            when (state) {
                StateRecyclerView.LIST_STATE.LOADING -> {
                    section.clear()
                    section.addAll(listLoading)
                }
                StateRecyclerView.LIST_STATE.NORMAL -> {

                    // update diffs the current rows against dataSet, so the loading templates are
                    // replaced by contact items. A null dataSet leaves the section as it is.
                    binding?.recyclerView?.dataSet?.let { section.update(it) }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The position argument is ignored. The sheet is dismissed before dialing is attempted.
     */
    private val contactListener: (contact: ContactEntity, position: Int) -> Unit =
        { contact, _ ->
            dismiss()
            val number = contact.phone.toString()
            if (number != "") {
                // Removes spaces and dashes, so "123 45-67" becomes "1234567" before the tel: URI
                // is built.
                val dialNumber = number.replace(" ", "").replace("-", "")
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.fromParts("tel", dialNumber, null)
                    )
                    // Any exception from starting the intent is swallowed, so the tap then only
                    // closes the sheet.
                    requireActivity().startActivity(intent)
                } catch (ignored: Exception) {
                }
            }
        }

    private fun getContacts() {
        launch {
            contactsLaunch()
        }
    }

    private suspend fun contactsLaunch() {
        // LOADING must come first so placeholders show during the fetch. dataSet must be assigned
        // before NORMAL because the NORMAL branch reads it.
        binding?.recyclerView?.state = StateRecyclerView.LIST_STATE.LOADING
        val result = viewModel.contacts()
        val list = result.toContactItem()
        list.addContactItemListener(contactListener)
        binding?.recyclerView?.dataSet = list
        binding?.recyclerView?.state = StateRecyclerView.LIST_STATE.NORMAL
    }

    companion object {
        @JvmStatic
        val TAG = "PHONE_TOP"
    }
}
