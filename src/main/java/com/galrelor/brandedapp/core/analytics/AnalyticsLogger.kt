/*
 * Contract for an analytics backend that is set up once with a Context, then receives events and
 * errors for the category it declares.
 */
package com.galrelor.brandedapp.core.analytics

import android.content.Context

interface AnalyticsLogger {
    /**
     * A logger whose type is ALL receives events of every category and also errors.
     */
    enum class LoggerType {
        BUSINESS_INSIGHTS,
        PRODUCT_UX,
        APP_HEALTH,
        ALL
    }

    fun init(context: Context)
    fun logEvent(eventName: String, eventParameters: Map<String, Any>)
    fun logError(errorName: String, error: Exception, parameters: Map<String, Any>)
    val type: LoggerType
}
