/*
 * Each call records one breadcrumb with category as its name and the four other strings as
 * attributes.
 */
package com.galrelor.brandedapp.core.analytics.newrelic

import com.newrelic.agent.android.NewRelic

/**
 * Leaves a New Relic breadcrumb for a step of a user flow. Nothing is recorded while the agent is
 * not started.
 */
object BreadcrumbLogger {

    /**
     * Same arguments and effect as log.
     */
    fun logEvent(category: String, feature: String, context: String, action: String, message: String) =
        log(category, feature, context, action, message)

    fun log(category: String, feature: String, context: String, action: String, message: String) {
        NewRelic.recordBreadcrumb(
            category,
            mapOf<String, Any>(
                "feature" to feature,
                "context" to context,
                "action" to action,
                "message" to message
            )
        )
    }
}
