/*
 * Runs the web screen under Robolectric against the stub server. It checks the screen's sign-in
 * gate, the URL it loads, how it routes links, how it answers the page's signals, its offline and
 * session-expired messages, and the refresh interval derived from configured hours. Most tests
 * start from openSeriesSigningIn, which launches the app, opens the screen, completes the sign-in
 * the screen starts and hands back its result. A signal goes to the object registered as Android
 * on the WebView, and its answer is read back as the last JavaScript the WebView evaluated.
 * tearDown resets the app's graph and singletons so each test launches afresh.
 */
package com.galrelor.brandedapp

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import com.galrelor.android.webtunnel.webview.SignalHandler
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.analytics.AnalyticsLogger
import com.galrelor.brandedapp.core.analytics.AnalyticsManager
import com.galrelor.brandedapp.core.di.clientCredentialsStorageKey
import com.galrelor.brandedapp.core.di.userStorageKey
import com.galrelor.brandedapp.feature.config.domain.interactor.GetAppointmentRefreshInterval
import com.galrelor.brandedapp.feature.config.domain.interactor.result.RefreshIntervalResult
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.login.token.TokenManager
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.newrelic.agent.android.background.ApplicationStateMonitor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.Duration
import stubs.Screens
import java.net.URL

/** The web screen and its tunnel, the remote config's refresh interval, analytics and tracing. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    companion object {
        /**
         * Touching the lazy server starts it and points the app at it before any test launches, so
         * the base URLs the app reads are the server's.
         */
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }

        /** A page's request for an anonymous token. */
        private const val ANONYMOUS = """{"resource":"token","parameters":{"identityType":"api-client"}}"""
    }

    /**
     * The stub data's first customer: its credentials sign in, and its id and location are what
     * the answers and the loaded URL are checked against.
     */
    private val customer get() = Screens.server.data.customers[0]
    @After
    fun tearDown() = Screens.reset()

    /**
     * Builds the screen from its titled-path intent and runs setup (create, start, resume,
     * visible); the title plays no part in any check.
     */
    private fun open(context: Context, path: String) = Robolectric.buildActivity(WebCf2Activity::class.java,
        WebCf2Activity.createTitledPathIntent(context, "Buying options", path)).setup().get()

    /**
     * From the app's start, opens the series buying option as the More tab does (its path from WebUrls);
     * the screen asks for a sign-in first and loads its page once signed in.
     */
    private fun openSeriesSigningIn(): WebCf2Activity {
        val web = open(Screens.launch(), GlobalContext.get().get<WebUrls>().basePath())
        // A start for result is recorded in both of the shadow's start lists. Draining the plain
        // list as well keeps the link test's dialer check from reading this sign-in start.
        val request = shadowOf(web).nextStartedActivityForResult
        shadowOf(web).nextStartedActivity // the same start
        // Building the sign-in screen from the requested intent lets its result go back to that
        // same request.
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, request.intent).setup().get()
        Screens.settle(300)
        auth.findViewById<EditText>(R.id.emailInput).setText(customer.email)
        auth.findViewById<EditText>(R.id.passwordInput).setText(customer.password)
        // Screens.tap first idles past the app's shared one-second tap block, which a click
        // straight after setup could fall into.
        Screens.tap(auth.findViewById(R.id.signInButton))
        Screens.idleUntil { auth.isFinishing }
        // Delivers the sign-in's result code with no data intent, as the system does on return;
        // the settle that follows lets the page load.
        shadowOf(web).receiveResult(request.intent, shadowOf(auth).resultCode, null)
        Screens.settle(300)
        return web
    }

    private val WebCf2Activity.webView get() = findViewById<WebView>(R.id.webView)

    /** Hands the page's signal to the app as inject.js does and returns the script the app answers with. */
    private fun WebCf2Activity.signal(id: String, data: String): String {
        val tunnel = shadowOf(webView).getJavascriptInterface("Android") as SignalHandler
        tunnel.answer("""{"id":"$id","senderID":"page","payload":{"messageType":"request","data":$data}}""")
        // Answers arrive asynchronously as evaluated JavaScript. Waiting for the quoted id in the
        // last script ties the answer to this signal rather than to an earlier one.
        Screens.idleUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("\"$id\"") == true }
        return shadowOf(webView).lastEvaluatedJavascript
    }

    /**
     * A main-frame GET with a user gesture and no headers, as a tapped link gives, so the client's
     * shouldOverrideUrlLoading can be called directly.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aBuyingOptionSignsInFirstThenLoadsThePageOfTheSelectedLocation() {
        val web = openSeriesSigningIn()
        // The pages' base is the server's base URL, then location/, then the account name of the
        // customer's location. With an account name salon it ends in location/salon, and the
        // screen is expected at that base plus /buy/series?source=app_bma.
        val pages = "${Screens.server.baseUrl}location/${Screens.server.data.location(customer.locationId)!!.second.accountName}"
        val url = shadowOf(web.webView).lastLoadedUrl
        assertEquals("$pages/buy/series?source=app_bma", url)
        assertTrue(URL(url).readText().let { it.contains("Buy a series") && it.contains("identityType: 'consumer'") })
        // links stay on the pages' host; a phone link goes to the dialer, another host nowhere
        val client = shadowOf(web.webView).webViewClient
        // false leaves the load to the WebView; true means the client took the URL over, by
        // starting an activity or by not loading it.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, link("$pages/buy")))
        assertTrue(client.shouldOverrideUrlLoading(web.webView, link("https://elsewhere.example/buy")))
        assertTrue(client.shouldOverrideUrlLoading(web.webView, link("tel:5550100")))
        // Only the dial intent is left in this list, because openSeriesSigningIn drained its
        // sign-in start.
        assertEquals(Intent.ACTION_DIAL, shadowOf(web).nextStartedActivity.action)
    }

    @Test
    fun thePagesSignalsAreAnsweredByTheirType() {
        val web = openSeriesSigningIn()
        assertEquals("""bmaClient.respond("v", {"data":{"major":1,"minor":0,"patch":0}});""",
            web.signal("v", """{"resource":"api-version"}"""))
        val token = GlobalContext.get().get<TokenStorage>(userStorageKey).load()!!
        val user = web.signal("u", """{"resource":"token","parameters":{"identityType":"consumer"}}""")
        // The failure message is the whole answer; the access token and the customer id are
        // expected as the data's last two fields.
        assertTrue(user, user.contains(""""accessToken":"${token.accessToken}","customerID":${customer.id}}"""))
        val anonymous = GlobalContext.get().get<TokenStorage>(clientCredentialsStorageKey).load()!!
        val guest = web.signal("a", ANONYMOUS)
        assertTrue(guest, guest.contains(""""accessToken":"${anonymous.accessToken}"}""") && !guest.contains("customerID"))
        // An unknown resource is still answered, with a not-found error whose title and detail are
        // empty.
        assertEquals("""bmaClient.respond("x", {"error":{"code":"not-found","title":"","detail":""}});""",
            web.signal("x", """{"resource":"unknown"}"""))
    }

    @Test
    fun anAnonymousTokenThatCantBeFetchedOffersARetryThatAnswersThePage() {
        val web = openSeriesSigningIn()
        // With no stored client token the answer needs a fetch, and the network is taken away next
        // so that fetch fails.
        GlobalContext.get().get<TokenStorage>(clientCredentialsStorageKey).save(null)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        val network = shadowOf(connectivity)
        network.setActiveNetworkInfo(null)
        (shadowOf(web.webView).getJavascriptInterface("Android") as SignalHandler)
            .answer("""{"id":"a","senderID":"page","payload":{"messageType":"request","data":$ANONYMOUS}}""")
        // The retry dialog is found by its try-again text, which Screens.texts also collects from
        // a showing dialog.
        Screens.idleUntil { Screens.texts(web).contains(web.getString(R.string.action_try_again)) }
        network.setActiveNetworkInfo(online)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil { shadowOf(web.webView).lastEvaluatedJavascript?.contains("\"accessToken\"") == true }
        // The answer still bears the first request's id a, so the retry answers that request
        // rather than dropping it.
        assertTrue(shadowOf(web.webView).lastEvaluatedJavascript.startsWith("bmaClient.respond(\"a\""))
    }

    @Test
    fun withoutAConnectionTheScreenShowsItsOfflineMessage() {
        val signedIn = openSeriesSigningIn()
        // The network goes before the second screen is built, so its offline state comes from
        // creation and not from a later change.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val web = open(signedIn, GlobalContext.get().get<WebUrls>().appVersion())
        assertTrue(Screens.texts(web).contains(web.getString(R.string.no_network_error)))
        assertEquals(View.GONE, web.webView.visibility)
    }

    @Test
    fun aUserTokenAskedForAfterTheSessionEndedShowsSessionExpiredAndReachesTheAnalyticsLoggers() {
        // the activities' tracing hook reports each start to the agent's state monitor
        val agentMonitor = ApplicationStateMonitor.getInstance()
        val started = mutableListOf<Unit>()
        // Counts activityStarted calls in place of the agent's monitor. The finally block puts the
        // agent's monitor back even if sign-in fails, so later tests are unaffected.
        ApplicationStateMonitor.setInstance(object : ApplicationStateMonitor() {
            override fun activityStarted() { started += Unit }
        })
        val web = try { openSeriesSigningIn() } finally { ApplicationStateMonitor.setInstance(agentMonitor) }
        assertEquals(3, started.size) // launcher, web screen, sign-in
        val errors = mutableListOf<String>()
        // Added to the shared AnalyticsManager; only logError records anything, so events logged
        // on the way leave the equality check below untouched.
        AnalyticsManager.addLogger(object : AnalyticsLogger {
            override val type = AnalyticsLogger.LoggerType.APP_HEALTH
            override fun init(context: Context) = Unit
            override fun logEvent(eventName: String, eventParameters: Map<String, Any>) = Unit
            override fun logError(errorName: String, error: Exception, parameters: Map<String, Any>) { errors += errorName }
        })
        GlobalContext.get().get<TokenManager>().clearSession()
        shadowOf(web.webView).getJavascriptInterface("Android").let { it as SignalHandler }
            .answer("""{"id":"u","senderID":"page","payload":{"messageType":"request","data":{"resource":"token","parameters":{"identityType":"consumer"}}}}""")
        Screens.idleUntil { errors.isNotEmpty() }
        assertEquals(listOf("loginError_sessionExpired"), errors)
        assertTrue(Screens.texts(web).contains(web.getString(R.string.web_session_expired)))
    }

    @Test
    fun theRefreshIntervalComesFromTheConfigValues() {
        Screens.launch()
        val interval = GlobalContext.get().get<GetAppointmentRefreshInterval>()
        val config = FirebaseRemoteConfig.getInstance()
        try {
            // The values are in-app defaults, which is where this Remote Config reads every value.
            // 12 hours gives an enabled 12-hour interval and 730 hours gives Disabled, so the
            // limit lies between them.
            config.setDefaultsAsync(mapOf("appt_background_refresh_interval_hours" to 12L))
            assertEquals(RefreshIntervalResult.Enabled(Duration.ofHours(12)), runBlocking { interval(null) })
            config.setDefaultsAsync(mapOf("appt_background_refresh_interval_hours" to 730L))
            assertEquals(RefreshIntervalResult.Disabled, runBlocking { interval(null) })
        } finally {
            // The Remote Config instance outlives the test and reset does not clear it, so the
            // finally block empties the defaults for later tests.
            config.setDefaultsAsync(emptyMap())
        }
    }
}
