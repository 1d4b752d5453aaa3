/*
 * Hosts an Android WebView inside Compose, with JavaScript, DOM storage and file access enabled
 * and the URL loaded on creation. AndroidView receives that single view, loads the URL again from
 * its update block, and the view is destroyed when the composable leaves the composition.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewComponent(url: String) {
    val context = LocalContext.current

    // remember keeps the same WebView across recompositions, so a new url never recreates it and
    // only the update block reloads the page.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                allowFileAccess = true
            }

            // A plain WebViewClient keeps link navigation inside this view instead of opening an
            // external browser.
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()

            loadUrl(url)
        }
    }

    AndroidView(
        factory = { webView },
        update = {
            it.loadUrl(url) // Re-cargar la URL si cambia
        }
    )

    // Keyed on Unit, so destroy runs once, on disposal, and not when the url changes.
    DisposableEffect(Unit) {
        onDispose {
            webView.destroy()
        }
    }
}
