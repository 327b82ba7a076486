/*
 * Forwards the app's analytics calls to the New Relic agent. init starts the agent once a usable
 * token is present. logEvent records each event as a custom event under one fixed event type, and
 * logError records a handled exception whose attributes carry the error name.
 */
package com.galrelor.brandedapp.core.analytics.newrelic

import android.content.Context
import com.galrelor.brandedapp.core.analytics.AnalyticsLogger
import com.newrelic.agent.android.NewRelic

/**
 * Sends events and handled errors to New Relic. The agent is started in init only when an
 * application token is given; without one every call records nothing.
 */
class NewRelicAnalyticsLogger(
    private val applicationToken: String? = null,
    override val type: AnalyticsLogger.LoggerType = AnalyticsLogger.LoggerType.ALL
) : AnalyticsLogger {

    override fun init(context: Context) {
        // isNullOrBlank also rejects a token made only of whitespace, and it smart-casts
        // applicationToken to non-null for the builder call.
        if (!applicationToken.isNullOrBlank()) {
            NewRelic.withApplicationToken(applicationToken).start(context.applicationContext)
        }
    }

    override fun logEvent(eventName: String, eventParameters: Map<String, Any>) {
        NewRelic.recordCustomEvent(EVENT_TYPE, eventName, eventParameters)
    }

    override fun logError(errorName: String, error: Exception, parameters: Map<String, Any>) {
        // Map plus pair builds a new map with the name added, and an errorName key already in
        // parameters is replaced by it.
        NewRelic.recordHandledException(error, parameters + (ERROR_NAME to errorName))
    }

    companion object {
        private const val EVENT_TYPE = "MobileEvent"
        private const val ERROR_NAME = "errorName"

        /**
         * The name of an event or error within a category, e.g. "loginError_sessionExpired".
         */
        fun formatName(category: String, name: String): String = "${category}_$name"
    }
}
