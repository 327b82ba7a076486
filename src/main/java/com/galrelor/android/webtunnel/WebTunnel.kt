package com.galrelor.android.webtunnel

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.galrelor.android.webtunnel.client.BaseSignalHandler
import com.galrelor.android.webtunnel.client2.ScriptClient
import com.galrelor.android.webtunnel.client2.WebClient
import com.galrelor.android.webtunnel.webview.SignalHandler
import com.galrelor.android.webtunnel.webview.WebViewClientDelegate

/**
 * This class provides an entry point to connect communications between a WebView
 * and some web content. [WebTunnel] expects the client to provide the specific implementation to
 * handle any web communication especially with respect to the lifecycle of the parent Android
 * communication.
 */
object WebTunnel {

    fun init(
        clientFactory: ClientFactory,
        webView: WebView,
        lifecycleOwner: LifecycleOwner,
        webViewClient: WebViewClient
    ): WebTunnel {

        val client = ScriptClient(webView)
        val signalHandler = clientFactory.createClient(client)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun pauseWebView() {
                // After destroy, page scripts can no longer reach the signal handler.
                webView.removeJavascriptInterface("Android")

            }

            // An observer added after creation still receives ON_CREATE on registration, so the
            // interface is added even when init runs later.
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun resumeWebView() {
                // Page scripts reach the handler under this name, and it must match the name
                // removed above.
                webView.addJavascriptInterface(SignalHandler(signalHandler), "Android")
            }
        })
        // JavaScript must be on for both the injected script and the interface.
        webView.settings.javaScriptEnabled = true
        // The caller's client is wrapped. Setting webViewClient again later would drop the script
        // delegate.
        webView.webViewClient = WebViewClientDelegate(webViewClient, client.script)
        return this
    }

    interface ClientFactory {
        fun createClient(client: WebClient): BaseSignalHandler
    }
}
