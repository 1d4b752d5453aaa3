package com.sybebex.projects.bembos.ui.presentation.storeorder.activities

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.databinding.ActivityStoreorderWebViewBinding
import com.sybebex.projects.bembos.databinding.FragmentStoreorderWebViewBinding
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.DeepLinkPathType
import java.util.Locale

/**
 * Storeorder web page. The caller passes "storeId"; it goes to the page the way the web's own
 * storeorder link carries it (query "s", Base64 of the id). The result is read by the caller's
 * launcher whatever its code. Closing (its button or back) asks first.
 */
class StoreorderWebViewActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityStoreorderWebViewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val web = FragmentStoreorderWebViewBinding.inflate(layoutInflater, binding.storeorderContainerView, true)
        val storeId = intent.getStringExtra("storeId") ?: ""
        var url = ConfigApp.getInstance().environment.url_web + DeepLinkPathType.SALESONSTORE.name.lowercase(Locale.ROOT)
        if (storeId != "") url += "?s=" + Base64.encodeToString(storeId.toByteArray(), Base64.NO_WRAP)
        web.webView.settings.javaScriptEnabled = true
        web.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                web.progress.visibility = View.GONE
            }
        }
        web.webView.loadUrl(url)
        binding.closeMCV.setOnClickListener { confirmClose() }
    }

    override fun onBackPressed() = confirmClose()

    /** Leaving drops the in-store order: the user confirms it first. */
    private fun confirmClose() {
        showFragmentDialog(createDialogInformation(getString(R.string.warning_close_storeorder_webview),
            type = GenericDialog.Type.DEFAULT, multipleButton = true, positiveAction = { finish() }))
    }
}
