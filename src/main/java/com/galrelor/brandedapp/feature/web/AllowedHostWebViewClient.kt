/*
 * Restricts a WebView to one host: pages on allowedHost load in the view, tel and mailto links are
 * passed to other apps, and all other navigation is cancelled.
 */
package com.galrelor.brandedapp.feature.web

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AllowedHostWebViewClient(private val allowedHost: String) : WebViewClient() {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        request?.url?.let { uri ->
            when {
                // False lets the WebView load the page itself, and the host must match exactly.
                uri.host == allowedHost -> false

                uri.scheme == "tel" -> {
                    // If no app can handle the link, the error is ignored and the link is still
                    // consumed.
                    try { view?.context?.startActivity(Intent(Intent.ACTION_DIAL, uri)) } catch (e: ActivityNotFoundException) { }
                    true
                }

                uri.scheme == "mailto" -> {
                    try { view?.context?.startActivity(Intent(Intent.ACTION_VIEW, uri)) } catch (e: ActivityNotFoundException) { }
                    true
                }

                else -> true
            }
        } ?: true


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val uri = Uri.parse(url ?: "")
        // This older overload checks only the host, so a null or empty url has no host and is
        // cancelled.
        return !uri?.host.equals(allowedHost)
    }
}
