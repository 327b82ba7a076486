/*
 * Contract for handlers that first decide whether to take a Signal, then answer it.
 */
package com.galrelor.android.webtunnel.client

import com.galrelor.android.webtunnel.data.Signal

interface SignalHandler2 {
    fun canAnswer(signal: Signal): Boolean
    fun answer(signal: Signal)
    fun getSignalType(): String
}
