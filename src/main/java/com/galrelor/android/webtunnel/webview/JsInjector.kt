package com.galrelor.android.webtunnel.webview

import android.webkit.WebView
import com.galrelor.android.webtunnel.log.Logger

/** A helper function that reduces the complexity of calling evaluateJavaScript
 * on WebView.
 *
 * Also, it calls evaluateJavaScript on the WebView's thread. This ensures you
 * can inject from an other thread. */
fun WebView.injectJs(js: String) {
    // Posts to the view's UI thread, where evaluateJavascript must be called. The script runs
    // later, not before this returns.
    this.post {
        Logger.debug("Injecting: $js")
        // A null callback discards the script's result.
        this.evaluateJavascript(js, null)
    }
}
