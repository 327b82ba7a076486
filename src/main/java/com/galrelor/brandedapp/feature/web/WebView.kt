/*
 * Ties a WebView to a lifecycle owner: pausing stops its timers and the view, resuming restarts
 * both in reverse order, and destruction destroys the WebView.
 */
package com.galrelor.brandedapp.feature.web

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

fun lifecycleObserver(webView: WebView) = object : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseWebView() {
        // pauseTimers is process-wide, so it halts timers for every WebView, not only this one.
        webView.pauseTimers()
        webView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeWebView() {
        webView.onResume()
        webView.resumeTimers()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyWebView() {
        webView.destroy()
    }
}

fun WebView.attachLifecycle(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(lifecycleObserver(this))
}
