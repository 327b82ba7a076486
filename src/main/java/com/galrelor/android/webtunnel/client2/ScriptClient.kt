/*
 * Sends replies into a WebView page by running JavaScript. The script property joins a bundled
 * resource script with a bridge that creates the page-side client object and registers it, so that
 * script must be running in the page before respond is called.
 */
package com.galrelor.android.webtunnel.client2

import android.webkit.WebView
import com.squareup.moshi.Moshi
import com.galrelor.android.webtunnel.resources.readResource
import com.galrelor.android.webtunnel.resources.readString
import com.galrelor.android.webtunnel.webview.injectJs

internal class ScriptClient(private val webView: WebView) : WebClient {
    private val bridgeScript = "window.bmaClient = new AndroidP2PClient();\nDefaultSignalServer.register(bmaClient);"
    private val injectScript = readResource("/inject.js", ScriptClient::class.java).readString()
    val script = """
        ${injectScript}
        ${bridgeScript}
    """.trimIndent()

    override fun respond(senderId: String, taskId: String, response: String) {
        // The task id is JSON-encoded so it becomes a valid quoted JavaScript string, while the
        // response is inserted as it stands and must already be a valid script expression.
        webView.injectJs("""
            bmaClient.respond(${quote(taskId)}, $response);
        """.trimIndent())
    }

    private fun quote(value: String): String =
        Moshi.Builder().build().adapter(String::class.java).toJson(value)
}
