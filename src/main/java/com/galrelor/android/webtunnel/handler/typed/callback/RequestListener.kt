/*
 * Internal hook that tests whether a signal matches and handles it; RespondCallback declares no
 * members.
 */
package com.galrelor.android.webtunnel.handler.typed.callback

import com.galrelor.android.webtunnel.data.Signal

internal interface RequestListener {
    fun matches(signal: Signal): Boolean
    fun handle(signal: Signal, respondCallback: RespondCallback)
    interface RespondCallback
}
