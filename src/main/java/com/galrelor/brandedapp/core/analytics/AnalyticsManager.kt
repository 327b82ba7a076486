/*
 * Shared registry that sends analytics calls to every registered logger whose category matches.
 * Loggers are added first, initLoggers then passes the Context to each of them, and after that
 * logEvent and logError route calls to the matching loggers.
 */
package com.galrelor.brandedapp.core.analytics

import android.content.Context

object AnalyticsManager {
    /**
     * Being a set, a logger equal to one already present is not stored twice.
     */
    private val loggers = mutableSetOf<AnalyticsLogger>()

    fun initLoggers(context: Context) {
        loggers.forEach { it.init(context)}
    }

    /**
     * Feeds each logger through the single-logger overload and returns the manager so calls can be
     * chained.
     */
    fun addLogger(vararg analyticsLoggers: AnalyticsLogger) = analyticsLoggers.fold(this) {
        manager, l-> manager.apply { addLogger(l) }
    }

    fun addLogger(analyticsLogger: AnalyticsLogger) = this.apply { loggers.add(analyticsLogger) }

    /**
     * A PRODUCT_UX event, for example, reaches only PRODUCT_UX and ALL loggers.
     */
    fun logEvent(loggerType: AnalyticsLogger.LoggerType, eventName: String, eventParameters: Map<String, Any>) =
        loggers
                .filter { it.type == AnalyticsLogger.LoggerType.ALL || it.type == loggerType }
            .forEach { it.logEvent(eventName, eventParameters)  }

    /**
     * Errors bypass the category argument and go only to APP_HEALTH and ALL loggers.
     */
    fun logError(errorName: String, error: Exception, parameters: Map<String, Any> = mapOf()) =
        loggers
                .filter { it.type == AnalyticsLogger.LoggerType.APP_HEALTH ||
                        it.type == AnalyticsLogger.LoggerType.ALL }
                .forEach { it.logError(errorName, error, parameters) }
}
