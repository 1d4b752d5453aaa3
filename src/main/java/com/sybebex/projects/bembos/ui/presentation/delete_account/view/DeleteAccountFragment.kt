/*
 * Shows the account-deletion screen. Its toolbar and its cancel button go back, the delete button
 * opens a URL taken from resources, and a link in the terms text starts BlockActivity. All setup
 * happens in onViewCreated: the toolbar becomes the action bar first, then setupToolbar adds the
 * listeners and the clickable text. The optional param1 and param2 arguments are read once in
 * onCreate.
 */
package com.sybebex.projects.bembos.ui.presentation.delete_account.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.FragmentDeleteAccountBinding
import com.sybebex.projects.bembos.ui.presentation.blocks.util.BlockHelper
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding

class DeleteAccountFragment : BaseFragment(R.layout.fragment_delete_account) {
    companion object {
        @JvmStatic
        fun newInstance() =
            DeleteAccountFragment()

        /**
         * Puts both strings in the arguments Bundle under ARG_PARAM1 and ARG_PARAM2, which keeps
         * them across recreation, and onCreate reads them back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DeleteAccountFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Bound from the fragment's view through the viewBinding delegate, so this fragment uses it
     * only from onViewCreated on.
     */
    private val binding: FragmentDeleteAccountBinding by viewBinding(FragmentDeleteAccountBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the no-argument factory both fields stay null, and a missing key also gives null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorPrimary)
        (context as AppCompatActivity).setSupportActionBar(binding.toolbarProfile.root)
        setupToolbar()
    }

    private fun setupToolbar(){
        (binding.toolbarProfile.root.findViewById<View>(R.id.txtToolbar) as TextView).text =
            this.resources.getString(R.string.title_fragment_delete_account)
        // INVISIBLE hides the profile menu icon but keeps its space in the layout.
        binding.toolbarProfile.imgMenuProfile.visibility = View.INVISIBLE
        binding.toolbarProfile.root.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_return_white)
        binding.toolbarProfile.root.setNavigationIcon(R.drawable.ic_return_white)
        // The toolbar arrow and the cancel button both use the activity's back handling, and
        // activity is null-checked in case the fragment is detached.
        binding.toolbarProfile.root.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.cancelBTN.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.deleteBTN.setOnClickListener {
            openLink()
        }

        setupClickableTextView()
    }

    private fun openLink(){
        val url = getString(R.string.url_delete_accounts)
        val webpage: Uri? = Uri.parse(url)
        if (webpage != null) {
            // ACTION_VIEW lets the system pick an app to show the deletion page.
            val intent = Intent(Intent.ACTION_VIEW).setData(webpage)
            startActivity(intent)
        }
    }

    private fun setupClickableTextView(){
        // Passes one link phrase and one matching span as parallel arrays of length one.
        StringFormatHelper.makeLinks(binding.titleTermsConditionsTV, arrayOf(getString(R.string.terms_conditions_link2)),
            arrayOf(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(requireContext(), BlockActivity::class.java)
                    // BlockActivity gets the terms-and-conditions identifier under the
                    // "identifier" key, so this key must match the one BlockActivity reads.
                    intent.putExtra(
                        "identifier",
                        BlockHelper.TermsConditions.identifier
                    )
                    startActivity(intent)
                }
            })
        )
    }

}
