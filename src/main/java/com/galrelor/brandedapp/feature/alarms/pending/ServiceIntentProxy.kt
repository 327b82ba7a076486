/*
 * Describes a service Intent by its class, action, data URI and optional extras, and builds it
 * lazily, caching the first Intent so later buildIntent calls return that same object even when
 * given another Context.
 */
package com.galrelor.brandedapp.feature.alarms.pending

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

data class ServiceIntentProxy<T>(
        val clazz: Class<out Service>,
        val action: String,
        val data: String,
        val serviceIntentExtras: Bundle?
) {
    private var intent: Intent? = null

    fun buildIntent(context: Context): Intent = intent ?: run {
        val newIntent = Intent(context, clazz)
                .setAction(action)
                .setData(Uri.parse(data)).apply {
                    serviceIntentExtras?.let { this.putExtras(it) }
                }
        intent = newIntent
        newIntent
    }
}
