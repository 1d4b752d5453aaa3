/*
 * Shows one content block chosen by the "identifier" and "isPage" intent extras. onCreate wires
 * the binding and UserViewModel, reads the extras, sets up the toolbar and default title, then
 * starts the fetch. homeBlockLaunch shows the loader, asks the view model for the block, and then
 * either fills the title and content, logs out and redirects, or shows an error dialog. The order
 * in onCreate matters: identifier and viewModel must both be set before the fetch reads them.
 */
package com.sybebex.projects.bembos.ui.presentation.blocks.view.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.ActivityBlockBinding
import com.sybebex.projects.bembos.ui.factory.UserViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IBlock
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.blocks.util.BlockHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

class BlockActivity : BaseActivity(), KodeinAware, IBlock {

    override val kodein by kodein()
    /**
     * The binding is created without locking on first use, which is the setContentView call in
     * onCreate, so every later access gets the same views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBlockBinding.inflate(layoutInflater)
    }

    private val factory: UserViewModelFactory by instance()

    /**
     * This is lateinit and always set by initBundle, to an empty string when extras or the key are
     * missing; reading it before initBundle throws.
     */
    lateinit var identifier: String
    var isPage: Boolean = false

    private lateinit var viewModel: UserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, factory).get(UserViewModel::class.java)

        window.statusBarColor = ContextCompat.getColor(this,R.color.colorAccent)
        // This must run before setParams and onHomeBlock, because both read identifier.
        initBundle()
        setupToolbar()
        setParams()
        onHomeBlock()
    }

    private fun initBundle() {
        intent.extras?.let{
           identifier = it.getString("identifier","")
           isPage = it.getBoolean("isPage",false)
        }?: kotlin.run {
            // With no extras at all, isPage keeps its false default.
            identifier = ""
        }
    }

    private fun setParams() {
        binding.run {
            titleTV.text = getDefaultTitle()
        }
    }

    /**
     * For any identifier other than the personal-data one, this hides titleTV as a side effect and
     * returns an empty string; onSuccessConfigBlock makes the title visible again.
     */
    private fun getDefaultTitle(): String {
        return if (identifier == BlockHelper.PersonalData.identifier) {
            BlockHelper.PersonalData.title
        } else {
            binding.titleTV.visibility = View.GONE
            ""
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.root)
        binding.toolbar.txtToolbar.text = getString(R.string.app_name)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onHomeBlock() {
        // homeBlockLaunch suspends while it waits for the view model, so it runs inside the launch
        // helper.
        launch { homeBlockLaunch() }
    }

    private suspend fun homeBlockLaunch() {
        onLoader(true)
        val resource = viewModel.homeBlock(identifier,isPage)
        when(resource.status) {
            Resource.Status.SUCCESS -> {
                onLoader(false)
                // If a success carries null data, the default title and empty content stay, and
                // the loader is already hidden.
                resource.data?.let {
                    onSuccessConfigBlock(it)
                }
            }
            // This branch never hides the loader before it redirects to the welcome screen.
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, isAfterSplash = true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                onLoader(false)
                // If the resource has no message, the generic unexpected-error string from app
                // resources is used.
                onError(resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    private fun onSuccessConfigBlock(data: HashMap<String, String>) {
        binding.run {
            titleTV.visibility = View.VISIBLE
            // A missing "title" key shows an empty but visible title.
            titleTV.text = data["title"] ?:""
            // The value 15 combines Linkify's web, email, phone and map flags. TextView makes the
            // links when the text is set, so the mask goes first.
            contentTV.autoLinkMask = 15
            // A missing "content" key leaves contentTV with null text.
            contentTV.text = data["content"]?.let { StringFormatHelper.fromHtml(it) }
            contentTV.setLinksClickable(true)
        }
    }

    override fun onError(error: String) {
        // The error is logged with this activity's simple class name before the dialog is shown.
        AnalyticsHelper.logEventViewError(firebaseAnalytics,this::class.java.simpleName,message = error)
        createDialogInformation(error,GenericDialog.Type.ERROR)
    }

    override fun onLoader(show: Boolean) {
        Timber.tag("BLOCK").v("onLoader: $show")
        // Only loadingRL's visibility changes; the rest of the layout is not touched.
        binding.run {
            if(show) {
                loadingRL.visibility = View.VISIBLE
            } else {
                loadingRL.visibility = View.GONE
            }
        }
    }
}
