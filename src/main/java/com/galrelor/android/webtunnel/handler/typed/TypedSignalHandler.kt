/*
 * Adds typed payloads and per-request callbacks on top of the base handler. canAnswer decodes the
 * raw payload with the factory's converter for getResponseType and lets the subclass decide.
 * answer hands the signal to every registered listener that matches it, and only when none matched
 * does it reply with buildResponse. Callbacks added through registerCallback decode each payload
 * themselves and reply through the base respond under the signal's task id.
 */
package com.galrelor.android.webtunnel.handler.typed

import com.galrelor.android.webtunnel.client.BaseSignalHandler
import com.galrelor.android.webtunnel.handler.typed.callback.Callback
import com.galrelor.android.webtunnel.handler.typed.callback.Converter
import com.galrelor.android.webtunnel.handler.typed.callback.PendingResponse
import com.galrelor.android.webtunnel.handler.typed.callback.RequestListener
import com.galrelor.android.webtunnel.client2.WebClient
import com.galrelor.android.webtunnel.data.Signal
import com.galrelor.android.webtunnel.log.Logger
import java.lang.reflect.Type

abstract class TypedSignalHandler<T>(server: WebClient, val converterFactory: Converter.ConverterFactory) : BaseSignalHandler(server) {

    /**
     * Listeners run in registration order, and one signal can be handled by several of them.
     */
    private val callbacks = arrayListOf<RequestListener>()
    /**
     * Searched by task id when an answer arrives, and the first entry that matches gets the
     * response.
     */
    private val pendingResponses = arrayListOf<PendingResponse>()

    private fun addCallback(callback: RequestListener) = callbacks.add(callback)

    abstract fun canRespond(value: T?): Boolean

    abstract fun getResponseType(): Type

    override fun canAnswer(signal: Signal): Boolean {
        Logger.debug("canAnswer: Received signal: $signal")
        // A payload that cannot be decoded is still offered to canRespond as null
        val canRespond = try {
            // Any failure here, including a null converter from the factory or a payload that does
            // not parse, lands in the catch below.
            val responseDeserializer = (converterFactory.requestConverter(getResponseType()) as Converter<String, T>)
            val decoded = responseDeserializer.convert(signal.payload)
            canRespond(decoded)
        } catch (e: Exception) {
            canRespond(null)
        }

        Logger.debug("canAnswer: Responded to Signal: $signal with $canRespond")
        return canRespond
    }

    override fun answer(signal: Signal) {
        Logger.debug("answer: Received signal: $signal")
        var handled = false
        // Every matching listener runs, not just the first, and each gets an empty
        // RespondCallback; the actual replies go through Callback.ResponseCallback.
        callbacks.forEach {
            if (it.matches(signal)) {
                handled = true
                it.handle(signal, object : RequestListener.RespondCallback {})
            }
        }

        // The fallback reply is sent only when no listener matched.
        if (!handled) respond(signal.taskId, buildResponse(signal) )
    }

    abstract fun buildResponse(signal: Signal): String

    override fun onAnswer(senderId: String, taskId: String, response: String) {
        Logger.debug("onAnswer: senderId: $senderId, taskId: $taskId, response: $response")
        // A response whose task id has no pending entry is dropped without notice.
        pendingResponses.find { it.taskId == taskId } ?.onResponse(senderId, response)
    }

    /**
     * Builds the reply handle given to a callback; its respond serializes the value and sends it
     * under the captured task id.
     */
    fun<O, E> createRespondCallback(
        taskId: String,
        responseSerializer: Converter<O, String>,
        errorSerializer: Converter<E, String>
    ): Callback.ResponseCallback<O, E> = object : Callback.ResponseCallback<O,E> {
        override val taskId: String = taskId

        override fun respond(response: O) {
            this@TypedSignalHandler.respond(taskId, responseSerializer.convert(response))
        }
    }

    fun<I, O, E> registerCallback(
        callback: Callback<I, O, E>,
        requestDeserializer: Converter<String, I>,
        responseSerializer: Converter<O, String>,
        errorSerializer: Converter<E, String>
    ) {
        // The listener is added to callbacks as soon as it is built, so registration order decides
        // the call order in answer.
        object : RequestListener {
            override fun matches(signal: Signal): Boolean {
                // A payload that fails to decode becomes null, and the callback still decides
                // whether it accepts null.
                val request = try {
                    requestDeserializer.convert(signal.payload)
                } catch (e: Exception) {
                    null
                }
                return callback.canAnswer(request)
            }

            override fun handle(signal: Signal, respondCallback: RequestListener.RespondCallback) {
                val request = try {
                    requestDeserializer.convert(signal.payload)
                } catch (e: Exception) {
                    null
                }
                // The payload is decoded again here, separately from the decode in matches.
                callback.answer(request, createRespondCallback(signal.taskId, responseSerializer, errorSerializer))
            }
        }.apply(::addCallback)
    }
}
