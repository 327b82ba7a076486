/*
 * Callback through which an implementer receives an Intent to handle.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Intent

interface FtuLocationListener {
    fun onIntentReceived(intent: Intent)
}
