/*
 * Supplies the release build's four HTTP base URLs to the BrandedAppApplication base class and
 * adds release-only logging and analytics. Each URL is read from ApiUrls once, when the
 * application object is constructed, and each getter returns that stored value. initExtras runs
 * the base setup before planting a Timber tree and registering the New Relic logger with
 * AnalyticsManager.
 */
package com.galrelor.brandedapp.core

import com.galrelor.brandedapp.BrandedAppApplication
import com.galrelor.brandedapp.core.analytics.AnalyticsManager
import com.galrelor.brandedapp.core.analytics.newrelic.NewRelicAnalyticsLogger
import com.galrelor.brandedapp.core.api.ApiUrls
import com.galrelor.brandedapp.logging.WarnErrorLogTree
import okhttp3.HttpUrl
import timber.log.Timber

class BrandedAppApplicationRelease : BrandedAppApplication() {

    /**
     * ApiUrls parses its URLs on first use, so a malformed configured URL throws here, while this
     * object is being constructed.
     */
    private val secondaryClientUrl = ApiUrls.getBmaUrl()
    private val primaryClientUrl = ApiUrls.getApiUrl()
    /**
     * Resolves to the same URL as primaryClientUrl.
     */
    private val tertiaryClientUrl = ApiUrls.getApiUrl()
    private val quaternaryClientUrl = ApiUrls.getVersionCheckUrl()

    override fun primaryClient(): HttpUrl = primaryClientUrl

    override fun secondaryClient(): HttpUrl = secondaryClientUrl

    override fun tertiaryClient(): HttpUrl = tertiaryClientUrl

    override fun quaternaryClient(): HttpUrl = quaternaryClientUrl

    override fun initExtras() {
        // The base class's setup runs before any release-only logging is added.
        super.initExtras()
        Timber.plant(WarnErrorLogTree())
        // Events and errors fan out to New Relic's agent; no application token is configured, so
        // it is not started and records nothing.
        AnalyticsManager.addLogger(NewRelicAnalyticsLogger()).initLoggers(this)
    }
}
