/*
 * Wraps a caller-supplied WebViewClient and forwards each overridden callback to it with the same
 * arguments, returning its result. Only onLoadResource adds behaviour. Before forwarding, it
 * queues a guarded script that registers the configured JavaScript as a DOMContentLoaded listener
 * in the page. This wrapper is the client the WebView actually sees, so any callback not
 * overridden here falls back to the base WebViewClient behaviour and never reaches the delegate.
 */
package com.galrelor.android.webtunnel.webview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galrelor.android.webtunnel.log.Logger

/** A delegating WebViewClient that injects our JavaScript into the WebView when loaded.
 *
 * @param delegate The underlying WebViewClient (e.g. your subclass of WebViewClient)
 * @param onDOMContentLoadedJs JavaScript to run in the WebView on DOMContentLoaded */
internal class WebViewClientDelegate(private val delegate: WebViewClient, private val onDOMContentLoadedJs: String): WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) = delegate.doUpdateVisitedHistory(view, url, isReload)
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) = delegate.onFormResubmission(view, dontResend, resend)
    /**
     * This runs for each resource the page loads, so injection is attempted many times per page.
     * The window.hasBeenInjected flag in the script lets only the first attempt per window object
     * add the listener. A new page gets a fresh window, so the listener is added again there.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        // injectJs posts the evaluation to the WebView's thread, so the script runs later, not
        // before the delegate call below. The caller's JavaScript is pasted verbatim into the
        // listener body, so it must be valid as statements inside a function.
        view?.injectJs(
            """
                if(window.hasBeenInjected == undefined) {
                    window.addEventListener('DOMContentLoaded', (event) => {
                        $onDOMContentLoadedJs
                    });
                    window.hasBeenInjected = true;
                    console.log("AndroidP2PClient has been injected.");
                }
            """.trimIndent()
        )
        Logger.log("WebViewClientDelegate", "onLoadResource: $url")
        // The delegate is called after injection is queued, so it still sees every resource load.
        delegate.onLoadResource(view, url)
    }
    /**
     * TargetApi changes no runtime behaviour; it marks the API level from which the framework
     * calls this override.
     */
    @TargetApi(23) override fun onPageCommitVisible(view: WebView?, url: String?) = delegate.onPageCommitVisible(view, url)
    override fun onPageFinished(view: WebView?, url: String?) = delegate.onPageFinished(view, url)
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = delegate.onPageStarted(view, url, favicon)
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) = delegate.onReceivedClientCertRequest(view, request)
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) = delegate.onReceivedError(view, errorCode, description, failingUrl)
    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) = delegate.onReceivedHttpAuthRequest(view, handler, host, realm)
    @TargetApi(23) override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) = delegate.onReceivedHttpError(view, request, errorResponse)
    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) = delegate.onReceivedLoginRequest(view, realm, account, args)
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) = delegate.onReceivedSslError(view, handler, error)
    @TargetApi(26) override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?) = delegate.onRenderProcessGone(view, detail)
    @TargetApi(27) override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, response: SafeBrowsingResponse?) = delegate.onSafeBrowsingHit(view, request, threatType, response)
    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) = delegate.onScaleChanged(view, oldScale, newScale)
    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) = delegate.onTooManyRedirects(view, cancelMsg, continueMsg)
    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) = delegate.onUnhandledKeyEvent(view, event)
    /**
     * Both the URL and the request overloads of shouldInterceptRequest, shouldOverrideUrlLoading
     * and onReceivedError are forwarded, so the delegate's override of either form still takes
     * effect.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?) = delegate.shouldInterceptRequest(view, url)
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?) = delegate.shouldOverrideKeyEvent(view, event)
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) = delegate.shouldOverrideUrlLoading(view, url)
    @TargetApi(23) override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) = delegate.onReceivedError(view, request, error)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? = delegate.shouldInterceptRequest(view, request)
    @TargetApi(24) override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = delegate.shouldOverrideUrlLoading(view, request)
}
