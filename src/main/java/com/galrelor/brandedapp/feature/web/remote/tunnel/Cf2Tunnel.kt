/*
 * Handles Cf2Client signals from a web tunnel connection and answers each request with one fixed
 * not-found error serialized through Moshi. It also keeps an ordered list of error handlers that
 * dispatchError checks.
 */
package com.galrelor.brandedapp.feature.web.remote.tunnel

import com.galrelor.android.webtunnel.client2.WebClient
import com.galrelor.android.webtunnel.data.Signal
import com.galrelor.android.webtunnel.handler.typed.TypedSignalHandler
import com.galrelor.android.webtunnel.handler.typed.callback.Converter
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.convert.MoshiConverterFactory
import com.galrelor.brandedapp.feature.web.url.ErrorHandler
import com.squareup.moshi.Types
import java.lang.reflect.Type

class Cf2Tunnel(
    server: WebClient,
    converter: MoshiConverterFactory
) : TypedSignalHandler<Cf2TunnelPayload<*>>(server, converter) {

    /**
     * Built once per tunnel, and the Moshi type is Cf2TunnelResponse.Error parameterized by
     * Cf2TunnelError, nested in Cf2TunnelResponse.
     */
    private val responseAdapter: Converter<in Any, String> = converterFactory.responseConverter(
        Types.newParameterizedTypeWithOwner(
            Cf2TunnelResponse::class.java,
            Cf2TunnelResponse.Error::class.java,
            Cf2TunnelError::class.java
        )
    )
    private val errorHandlers: MutableList<ErrorHandler> = mutableListOf()

    override fun getResponseType(): Type =
        Types.newParameterizedType(Cf2TunnelPayload::class.java, Any::class.java)

    override fun getSignalType(): String = "Cf2Client"

    /**
     * Accepts any payload, including null.
     */
    override fun canRespond(payload: Cf2TunnelPayload<*>?): Boolean = true

    /**
     * The reply ignores the request and is always the same not-found error.
     */
    override fun buildResponse(request: Signal): String =
        responseAdapter.convert(Cf2TunnelResponse.Error(Cf2TunnelError("not-found")))

    /**
     * Handlers are checked in the order they were added.
     */
    fun addErrorHandler(handler: ErrorHandler) = errorHandlers.add(handler)

    // Handlers are tried in order until one of them reports the error as handled.
    fun dispatchError(error: Throwable) {
        // Because || short-circuits, no handler after the first one that returns true is called,
        // and an empty list does nothing.
        errorHandlers.fold(false) { handled, handler -> handled || handler.handle(error) }
    }

    companion object
}
