/*
 * Shows one category screen. newInstance packs the category id, level, name and channel flag into
 * the arguments, and onCreate reads them back. onViewCreated then builds the view model, sets up
 * the toolbar and, when the name is the placeholder "Categoría", looks up the real name. It also
 * loads the subcategories. If there are any, they appear in a tabbed pager; if there are none, a
 * ProductFragment for this category fills the child container. A local store-code broadcast only
 * raises a flag, and the screen backs out the next time it resumes; the receiver is registered
 * with the view and unregistered when the view is destroyed.
 */
package com.sybebex.projects.bembos.ui.presentation.category.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.databinding.FragmentCategoryBinding
import com.sybebex.projects.bembos.ui.factory.CategoryViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.category.view.adapters.TabsSubCategoryAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.CategoryViewModel
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Keys shared by newInstance when writing the arguments and by onCreate when reading them, so both
 * sides always agree.
 */
private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
private const val ARG_CATEGORY_LEVEL = "ARG_CATEGORY_LEVEL"
private const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"
private const val ARG_IS_ANOTHER_CHANNEL = "ARG_IS_ANOTHER_CHANNEL"

class CategoryFragment : BaseFragment(R.layout.fragment_category), KodeinAware {

    override val kodein by closestKodein()

    private val factory: CategoryViewModelFactory by instance()

    private lateinit var viewModel: CategoryViewModel
    private val binding: FragmentCategoryBinding by viewBinding(FragmentCategoryBinding::bind)

    /**
     * These stay null when the fragment has no arguments. Then loadCategory and loadFragment do
     * nothing, while loadCategoryChildren queries with id 0 and level 0.
     */
    private var parentId: Int? = null
    private var parentLevel: Int? = null
    private var parentName: String? = null
    private var isAnotherChannel = false
    /**
     * Set by the receiver and cleared in onResume, so closing waits until the fragment is back in
     * the foreground instead of navigating from the broadcast.
     */
    private var closeWhenResumed = false

    companion object {
        private const val TAG = "CategoryFragment"
        /**
         * Returns the private TAG so other classes can use the same string.
         */
        fun getTAG(): String {
            return TAG
        }

        @JvmStatic
        fun newInstance(categoryId: Int, level: Int, name: String, isAnotherChannel: Boolean = false): CategoryFragment {
            return CategoryFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CATEGORY_ID, categoryId)
                    putInt(ARG_CATEGORY_LEVEL, level)
                    putString(ARG_CATEGORY_NAME, name)
                    putBoolean(ARG_IS_ANOTHER_CHANNEL, isAnotherChannel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments nothing is assigned. The defaults (0, 0, "Demo Burgers", false) apply
        // only when a single key is missing.
        arguments?.apply {
            parentId = getInt(ARG_CATEGORY_ID, 0)
            parentLevel = getInt(ARG_CATEGORY_LEVEL, 0)
            parentName = getString(ARG_CATEGORY_NAME, "Demo Burgers")
            isAnotherChannel = getBoolean(ARG_IS_ANOTHER_CHANNEL, false)
            Log.v(TAG, "onCreate parentName: $parentName")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorWhite)

        // The view model must exist before loadCategory and loadCategoryChildren run, since both
        // call it. It is scoped to this fragment through the injected factory.
        viewModel = ViewModelProvider(this, factory).get(CategoryViewModel::class.java)
        setupToolbar()
        Log.v(TAG, "onViewCreated parentName: $parentName")

        // Only the exact string "Categoría" triggers the lookup; any other name is shown as passed
        // in.
        if (parentName == "Categoría") {
            loadCategory()
        }

        loadCategoryChildren()

        // This pairs with unregisterReceivers in onDestroyView, so a recreated view registers the
        // receiver again.
        registerReceivers()
    }

    // A store code change closes this screen the next time it is resumed
    private val receiverUpdateStoreCode: BroadcastReceiver = object : BroadcastReceiver() {
        // Only the flag is changed here, and any exception is logged and swallowed.
        override fun onReceive(c: Context?, intent: Intent?) {
            try {
                Log.v(TAG, "broadcastStoreCode receiverUpdateDataCustomer")
                Log.v(TAG, "broadcastStoreCode activity null: ${activity == null}")
                Log.v(TAG, "broadcastStoreCode activity?.supportFragmentManager null: ${activity?.supportFragmentManager == null}")
                closeWhenResumed = true

            } catch (e: Exception) {
                Log.v(TAG, "broadcastStoreCode error: ${e.message}")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (closeWhenResumed) {
            // The flag is cleared before navigating, so a later resume does not close the screen a
            // second time.
            closeWhenResumed = false
            try {
                Log.v(TAG, "broadcastStoreCode resume receiverUpdateDataCustomer")
                Log.v(TAG, "broadcastStoreCode resume activity null: ${activity == null}")
                Log.v(TAG, "broadcastStoreCode resume activity?.supportFragmentManager null: ${activity?.supportFragmentManager == null}")
                activity?.onBackPressed()
            } catch (e: Exception) {
                Log.v(TAG, "broadcastStoreCode resume error: ${e.message}")
            }
        }
    }

    private fun registerReceivers() {
        // Only intents with action "ACTION_UPDATE_STORE_CODE" sent through LocalBroadcastManager
        // reach this receiver; system-wide broadcasts do not.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverUpdateStoreCode, IntentFilter("ACTION_UPDATE_STORE_CODE"))
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdateStoreCode)
    }

    private fun loadCategory() = launch {
        // A null parentId skips the lookup entirely.
        parentId?.let { id ->
            Log.v(TAG, "loadCategory id: $parentId")
            val category = viewModel.getCategoryById(id)
            if (category != null) {
                // A found entity with a null name falls back to "Categoría" and the title is
                // updated. A missing entity leaves both the name and the title as they were.
                parentName = category.name ?: "Categoría"
                binding.toolbarNotification.txtToolbar.text = parentName
                Log.v(TAG, "loadCategory parentName: $parentName")
            } else {
                Log.v(TAG, "loadCategory null entity parentName: $parentName")
            }
        }
    }

    private fun loadCategoryChildren() = launch {
        onLoader(true)
        // A null id or level is sent as 0. A non-empty result, for example three subcategories,
        // shows the pager and hides the product container; an empty result shows a single
        // ProductFragment instead.
        viewModel.getSubcategories(parentId ?: 0, parentLevel ?: 0).let { subcategories ->
            Log.v("subcategories", "size: ${subcategories.size}")
            if (subcategories.isNotEmpty()) {
                loadTable(subcategories)
                binding.pagerRL.visibility = View.VISIBLE
                binding.fragmentFL.visibility = View.GONE
            } else {
                loadFragment()
                binding.pagerRL.visibility = View.GONE
                binding.fragmentFL.visibility = View.VISIBLE
            }

            // The loader is hidden only after either branch has swapped the visible container.
            onLoader(false)
        }
    }

    private fun loadFragment() {
        Log.v("product", "CAtegoryFragment isAnotherChannel: $isAnotherChannel")
        // parentName is passed as the display name with a "-" fallback, and as parentCatName and
        // itemListName even when null.
        parentId?.let { id ->
            val fragment = ProductFragment.newInstance(
                id,
                parentName ?: "-",
                isAnotherChannel = isAnotherChannel,
                parentCatName = parentName,
                itemListName = parentName,
                itemListId = null
            )
            childFragmentManager.beginTransaction().apply {
                // replace swaps any earlier product fragment in fragmentFL rather than stacking
                // them. Without a back-stack entry, Back leaves the whole screen.
                replace(R.id.fragmentFL, fragment)
                commit()
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbarNotification.txtToolbar.text = parentName
        binding.toolbarNotification.root.navigationIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.arrow_return)
        binding.toolbarNotification.root.setNavigationIcon(R.drawable.arrow_return)
        // The toolbar arrow goes through the activity's back handling, the same path as the system
        // Back button.
        binding.toolbarNotification.root.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun loadTable(itemsList: List<CategoryEntity>) {
        Log.v(TAG, "Prod loadTable: isAnotherChannel: $isAnotherChannel")
        Log.v(TAG, "Prod loadTable: itemsList: ${itemsList.size}")
        binding.pagerProduct.apply {
            // childFragmentManager makes the tab pages children of this fragment. parentName is
            // passed twice, once with a "-" fallback.
            adapter = TabsSubCategoryAdapter(childFragmentManager, itemsList, isAnotherChannel, parentName ?: "-", parentName)
        }
        // This runs after the adapter is set, so the tabs are built from that adapter's pages.
        binding.slidingTabsProduct.setupWithViewPager(binding.pagerProduct)
    }


    /**
     * Public, so other code can show or hide the loading overlay.
     */
    fun onLoader(show: Boolean) {
        Log.v(TAG, "onLoader: $show")
        if (show) {
            binding.loadingRL.visibility = View.VISIBLE
        } else {
            binding.loadingRL.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK from the product detail request pops the top entry of the activity's
        // fragment back stack; other result codes are ignored.
        if (requestCode == RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT) {
            Log.v(TAG, "onActivityResult CATEGORY -1")
            if (resultCode == Activity.RESULT_OK) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone at this point, so no broadcast can raise the flag again until
        // onViewCreated registers the receiver anew.
        unregisterReceivers()
    }
}
