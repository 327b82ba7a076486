/*
 * Registers on a tunnel a callback that claims token requests whose payload maps to the ANONYMOUS
 * client type. handle builds Moshi parameterized types for the token payload and for the success
 * and error responses, gets converters for them from the tunnel's converter factory, and registers
 * them together with the callback. When the tunnel delivers a matching request, the callback wraps
 * the tunnel, client type and task id in a TunnelRequest and passes it to the TokenExchanger. The
 * exchanger fetches the token and sends the reply, so the callback itself never responds.
 */
package com.galrelor.brandedapp.feature.web.tunnel

import com.galrelor.android.webtunnel.handler.typed.callback.Callback
import com.galrelor.android.webtunnel.handler.typed.callback.Callback.ResponseCallback
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.web.remote.tunnel.Cf2Tunnel
import com.galrelor.brandedapp.feature.web.convert.toClientType
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.token.TokenData
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.token.Token
import com.galrelor.brandedapp.feature.web.url.UserType
import com.galrelor.brandedapp.feature.web.tunnel.request.TunnelRequest
import com.galrelor.android.webtunnel.handler.typed.callback.requestConverterOf
import com.galrelor.android.webtunnel.handler.typed.callback.responseConverterOf
import com.squareup.moshi.Types

class AnonymousTokenHandler(val respondWithAnonymousToken: TokenExchanger) :
        Executable<Cf2Tunnel, Unit> {

    override fun execute(args: Cf2Tunnel?) = handle(args)

    fun handle(tunnel: Cf2Tunnel?) {
        // A null tunnel is a no-op, so no callback is registered and token requests on it go
        // unanswered here.
        if (tunnel == null) return

        val callback = AnonymousTokenCallback(tunnel, this)

        val requestType = Types.newParameterizedType(Cf2TunnelPayload::class.java, TokenData::class.java)
        // Success and Error are nested in Cf2TunnelResponse, so the owner type is passed to build
        // the nested generic types the converters expect.
        val responseType = Types.newParameterizedTypeWithOwner(Cf2TunnelResponse::class.java, Cf2TunnelResponse.Success::class.java, Token::class.java)
        val errorType = Types.newParameterizedTypeWithOwner(Cf2TunnelResponse::class.java, Cf2TunnelResponse.Error::class.java, Cf2TunnelError::class.java)

        val requestConverter = tunnel.converterFactory.requestConverterOf<Cf2TunnelPayload<TokenData>>(requestType)
        val responseConverter = tunnel.converterFactory.responseConverterOf<Cf2TunnelResponse.Success<Token>>(responseType)
        val errorConverter = tunnel.converterFactory.responseConverterOf<Cf2TunnelResponse.Error<Cf2TunnelError>>(errorType)

        tunnel.registerCallback(callback, requestConverter, responseConverter, errorConverter)
    }

    class AnonymousTokenCallback(private val tunnel: Cf2Tunnel, private val handler: AnonymousTokenHandler) :
            Callback<Cf2TunnelPayload<TokenData>, Cf2TunnelResponse.Success<Token>, Cf2TunnelResponse.Error<Cf2TunnelError>> {

        override fun answer(p: Cf2TunnelPayload<TokenData>?, respondCallback: ResponseCallback<Cf2TunnelResponse.Success<Token>, Cf2TunnelResponse.Error<Cf2TunnelError>>) {
            // The Completable is subscribed at once and answer returns without waiting. The task
            // id is what lets the exchanger reply to this exact request later. A null payload
            // falls back to UNKNOWN.
            handler.respondWithAnonymousToken.exchange(TunnelRequest(tunnel, p?.toClientType() ?: UserType.UNKNOWN, respondCallback.taskId)).subscribe()
        }

        override fun canAnswer(p: Cf2TunnelPayload<TokenData>?): Boolean {
            // Only ANONYMOUS payloads are claimed; a null payload gives null, which is not equal,
            // so it returns false.
            return p?.toClientType() == UserType.ANONYMOUS
        }
    }
}
