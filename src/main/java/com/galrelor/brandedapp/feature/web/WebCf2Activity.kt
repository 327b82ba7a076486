/*
 * Shows a web page in a WebView, built from either a full URL or path segments passed as intent
 * extras. onCreate sets up the toolbar and observes the view model's errorLiveData. It then ties
 * the WebView to the activity lifecycle and either loads the content or launches sign-in first.
 * Tunnel request failures posted to errorLiveData are routed by user type to a retry dialog, a
 * session-expired prompt or a generic error that closes the screen. A successful sign-in result
 * either replays the pending failed request with the user or loads the content; any other result
 * finishes the activity.
 */
package com.galrelor.brandedapp.feature.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrelor.android.webtunnel.WebTunnel
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.analytics.AnalyticsManager
import com.galrelor.brandedapp.core.analytics.newrelic.NewRelicAnalyticsLogger
import com.galrelor.brandedapp.core.domain.setting.Checkable
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.login.token.failure.TokenRenewalException
import com.galrelor.brandedapp.feature.web.url.UserType
import com.galrelor.brandedapp.feature.web.tunnel.error.TunnelRequestException
import com.galrelor.brandedapp.ui.extensions.toolbar.withNavIcon
import com.galrelor.brandedapp.ui.extensions.toolbar.withTitle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class WebCf2Activity: ThemedActivity() {

    companion object {
        private const val EXTRA_TITLE = "INTENT_EXTRA.TITLE"
        private const val EXTRA_URL = "INTENT_EXTRA.URL"
        private const val EXTRA_PATH_SEGMENTS = "INTENT_EXTRA.PATH_SEGMENTS"
        /**
         * Request code shared by startAuthentication and onActivityResult; both sides must use the
         * same value for the sign-in result to be recognised.
         */
        private const val AUTHENTICATE_REQUEST_ID = 3888

        /**
         * Only the URL extra is set, so pathSegments resolves to "" and loadContent takes the
         * normalizeUrl branch. A null title is stored as a null string, which the title property
         * turns into "".
         */
        fun createUrlIntent(context: Context, title: String?, url: String): Intent {
            return Intent(context, WebCf2Activity::class.java).apply {
                putExtras(Bundle().apply {
                    putString(WebCf2Activity.EXTRA_TITLE, title)
                    putString(WebCf2Activity.EXTRA_URL, url)
                })
            }
        }

        /**
         * Only the path extra is set; any non-blank value makes loadContent build the URL through
         * viewModel.buildPathUrl.
         */
        fun createTitledPathIntent(context: Context, title: String?, pathSegments: String): Intent {
            return Intent(context, WebCf2Activity::class.java).apply {
                putExtras(Bundle().apply {
                    putString(WebCf2Activity.EXTRA_TITLE, title)
                    putString(WebCf2Activity.EXTRA_PATH_SEGMENTS, pathSegments)
                })
            }
        }
    }

    private val connectivity: Checkable by inject()

    private val viewModel: WebViewModel by viewModel()

    /**
     * Resolves to "" in three cases: no extras at all, the key is absent, or the key maps to null
     * (getString returns null and the elvis catches it). Lazy, so the intent is read on first
     * access rather than at construction.
     */
    private val pathSegments: String by lazy {
        intent.extras?.let { bundle -> if(bundle.containsKey(EXTRA_PATH_SEGMENTS)) bundle.getString(EXTRA_PATH_SEGMENTS) else "" } ?: ""
    }

    private val url: String by lazy {
        intent.extras?.let { bundle -> if(bundle.containsKey(EXTRA_URL)) bundle.getString(EXTRA_URL) else "" } ?: ""
    }

    private val title: String by lazy {
        intent.extras?.let { bundle -> if(bundle.containsKey(EXTRA_TITLE)) bundle.getString(EXTRA_TITLE) else "" } ?: ""
    }

    /**
     * Chooses the dialog from the failed request's user type; the UNKNOWN branch shows a message
     * whose dismissal closes the activity.
     */
    private fun dispatchTokenError(tokenError: TunnelRequestException) {
        when (tokenError.request) {
            UserType.ANONYMOUS -> this@WebCf2Activity.showAnonymousRetryDialog(tokenError)
            UserType.CONSUMER -> this@WebCf2Activity.routeConsumerError(tokenError)
            UserType.UNKNOWN -> this@WebCf2Activity.showGenericNetworkError()
        }
    }

    private fun showAnonymousRetryDialog(tokenError: TunnelRequestException) {
        showRetryDialog(tokenError)
    }

    /**
     * For consumers, an expired token renewal leads to a sign-in prompt; any other failure offers
     * a retry that answers with the signed-in user.
     */
    private fun routeConsumerError(tokenError: TunnelRequestException) {
        if (tokenError.error is TokenRenewalException) {
            showSessionExpiredDialog(tokenError.error)
        } else {
            showRetryDialogFallback(tokenError)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    private fun configureWebView(webView: WebView) {
        // This is a static WebView call, so it applies to every WebView in the process, not only
        // this one.
        WebView.setWebContentsDebuggingEnabled(false)
        webView.settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            setUseWideViewPort(true)
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }
        // The same client instance is set on the WebView and handed to WebTunnel.init, so both
        // work with one client built from the view model's baseHost.
        val client = AllowedHostWebViewClient(viewModel.baseHost)
        webView.webViewClient = client
        WebTunnel.init(viewModel.tunnelFactory, webView, this, client)
    }

    /**
     * configureWebView runs on every online load, so loading again after sign-in reconfigures the
     * settings and calls WebTunnel.init again.
     */
    private fun loadContent() {
        if (connectivity.isEnabled) {
            findViewById<NestedScrollView>(R.id.errorEmptyContainer).visibility = View.GONE

            findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
            configureWebView(findViewById<WebView>(R.id.webView))

            // This local url shadows the property. Path segments win when not blank; for example,
            // an intent from createUrlIntent leaves them "", so the stored URL is passed through
            // normalizeUrl.
            val url = if (pathSegments.isNotBlank()) {
                viewModel.buildPathUrl(pathSegments)
            } else {
                viewModel.normalizeUrl(url)
            }
            Timber.d("Loading URL: $url")
            findViewById<WebView>(R.id.webView).loadUrl(url)
        } else {
            // Offline, the error container shows the no-network message and the WebView is hidden;
            // nothing in this activity retries the load later.
            findViewById<NestedScrollView>(R.id.errorEmptyContainer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.message).setText(R.string.no_network_error)

            findViewById<WebView>(R.id.webView).visibility = View.GONE
        }
    }

    private fun startAuthentication() {
        startActivityForResult(
            AuthenticationActivity.loginIntent(this, true, false),
            AUTHENTICATE_REQUEST_ID)
    }

    /**
     * The listener is on dismiss, so closing the dialog by any means, including the button,
     * finishes the activity.
     */
    private fun showGenericNetworkError() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.generic_network_error)
            .setNegativeButton(R.string.action_dismiss, null)
            .setOnDismissListener { finish() }
            .show()
    }

    private fun showSessionExpiredDialog(error: TokenRenewalException) {
        // The error is logged before the dialog appears, whatever the user then chooses.
        AnalyticsManager.logError(NewRelicAnalyticsLogger.formatName("loginError",
            "sessionExpired"),
            error)

        // Cancelling or tapping dismiss finishes the activity; signing in continues in
        // onActivityResult under AUTHENTICATE_REQUEST_ID.
        MaterialAlertDialogBuilder(this)
            .setOnCancelListener { finish() }
            .setMessage(R.string.web_session_expired)
            .setPositiveButton(R.string.sign_in_action) { dialog, _ ->
                startAuthentication()
            }
            .setNegativeButton(R.string.action_dismiss) { dialog, _ ->
                finish()
            }.also {
                it.show()
            }
    }

    /**
     * Retrying passes the failed request's type and taskId back through respondAnonymous;
     * cancelling or dismissing finishes the activity.
     */
    private fun showRetryDialog(tokenError: TunnelRequestException) {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.no_network_error)
            .setOnCancelListener { finish() }
            .setPositiveButton(R.string.action_try_again) { dialog, _ ->
                viewModel.respondAnonymous(tokenError.request, tokenError.taskId)
            }
            .setNegativeButton(R.string.action_dismiss) { dialog, _ ->
                finish()
            }.also {
                it.show()
            }
    }

    /**
     * Same as showRetryDialog, except that the retry goes through respondWithUser.
     */
    private fun showRetryDialogFallback(tokenError: TunnelRequestException) {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.no_network_error)
            .setOnCancelListener { finish() }
            .setPositiveButton(R.string.action_try_again) { dialog, _ ->
                viewModel.respondWithUser(tokenError.request, tokenError.taskId)
            }
            .setNegativeButton(R.string.action_dismiss) { dialog, _ ->
                finish()
            }.also {
                it.show()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            AUTHENTICATE_REQUEST_ID -> {
                if(resultCode == Activity.RESULT_OK) {
                    (viewModel.errorLiveData.value as? TunnelRequestException).let {
                        if (it != null) {
                            viewModel.respondWithUser(it.request, it.taskId)
                        } else {
                            loadContent()
                        }
                    }
                } else {
                    // Any result other than RESULT_OK, including a cancelled sign-in, closes the
                    // screen.
                    finish()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's own history and leaves the activity only when
        // there is none.
        if (findViewById<WebView>(R.id.webView) != null &&
            findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webcf2)

        findViewById<Toolbar>(R.id.app_toolbar)
            .withTitle(title)
            .withNavIcon(R.drawable.ic_close)

        // Values that are not TunnelRequestException are ignored. The observer is registered
        // before loadContent, so failures from the first load reach dispatchTokenError.
        viewModel.errorLiveData.observe(this, Observer { tokenError ->
            if (tokenError is TunnelRequestException) {
                dispatchTokenError(tokenError)
            }
        })

        setSupportActionBar(findViewById(R.id.app_toolbar))

        // Ties pausing, resuming and destroying the WebView to this activity's lifecycle.
        findViewById<WebView>(R.id.webView).attachLifecycle(this)

        // A signed-out user signs in first, and loadContent then runs from onActivityResult on
        // RESULT_OK.
        if(viewModel.isLoggedIn()) {
            loadContent()
        } else {
            startAuthentication()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar close icon calls the superclass back handler directly, so it skips
                // the WebView history that the back key walks.
                super.onBackPressed()
                true
            }
            else -> false
        }
    }
}
