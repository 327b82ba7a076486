/*
 * Pairs whether an intent was handled with an optional intent.
 */
package com.galrelor.brandedapp.core.util

import android.content.Intent

class IntentResult (
    val handled: Boolean,
    val intent: Intent?
)
