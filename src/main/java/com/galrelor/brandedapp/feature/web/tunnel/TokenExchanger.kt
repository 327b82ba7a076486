/*
 * Fetches a valid access token and sends it back over the tunnel as the reply to one pending task.
 * exchange rebuilds the typed response converters, creates a respond callback bound to the
 * request's task id, and chains the token fetch. TokenMapper converts the token and responds with
 * success. TokenErrorHandler logs any failure, dispatches it to the tunnel and swallows it, so the
 * Completable still completes. Nothing runs until the returned Completable is subscribed.
 */
package com.galrelor.brandedapp.feature.web.tunnel

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.webtunnel.handler.typed.callback.Callback.ResponseCallback
import com.galrelor.brandedapp.core.auth.data.repository.ValidTokenProvider
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.web.remote.tunnel.Cf2Tunnel
import com.galrelor.brandedapp.feature.web.convert.toTunnel
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.token.Token
import com.galrelor.brandedapp.feature.web.url.UserType
import com.galrelor.brandedapp.feature.web.tunnel.error.TunnelRequestException
import com.galrelor.brandedapp.feature.web.tunnel.request.TunnelRequest
import com.galrelor.android.webtunnel.handler.typed.callback.responseConverterOf
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import timber.log.Timber

/**
 * Responds to a tunnel token request with an anonymous access token,
 * reporting any failure back to the tunnel.
 * */
class TokenExchanger(private val getAnonymousToken: ValidTokenProvider) : Executable<TunnelRequest, Completable> {

    override fun execute(args: TunnelRequest?) = exchange(args)

    fun exchange(request: TunnelRequest?): Completable = request?.let {

        val tunnel = it.client
        val userType = it.request
        val taskId = it.taskId

        val responseType = Types.newParameterizedTypeWithOwner(Cf2TunnelResponse::class.java, Cf2TunnelResponse.Success::class.java, Token::class.java)
        val errorType = Types.newParameterizedTypeWithOwner(Cf2TunnelResponse::class.java, Cf2TunnelResponse.Error::class.java, Cf2TunnelError::class.java)

        val responseConverter = tunnel.converterFactory.responseConverterOf<Cf2TunnelResponse.Success<Token>>(responseType)
        val errorConverter = tunnel.converterFactory.responseConverterOf<Cf2TunnelResponse.Error<Cf2TunnelError>>(errorType)

        // The respond callback is recreated from the task id alone rather than passed in, so the
        // task id is the only link between this reply and the original request.
        val responseCallback = tunnel.createRespondCallback<Cf2TunnelResponse.Success<Token>, Cf2TunnelResponse.Error<Cf2TunnelError>>(taskId, responseConverter, errorConverter)

        // Errors from the provider and from TokenMapper both reach onErrorComplete. The predicate
        // always returns true, so subscribers never see an error from this chain.
        getAnonymousToken.execute()
                .flatMapCompletable(TokenMapper(responseCallback))
                .onErrorComplete(TokenErrorHandler(tunnel, userType, responseCallback))
    } ?: Completable.error(IllegalArgumentException())

    class TokenMapper(private val responseCallback: ResponseCallback<Cf2TunnelResponse.Success<Token>, Cf2TunnelResponse.Error<Cf2TunnelError>>) :
            Function<AccessToken, CompletableSource> {
        override fun apply(accessToken: AccessToken): CompletableSource {
            // If toTunnel returns null, nothing is sent and the IllegalStateException goes to
            // TokenErrorHandler. Otherwise respond runs synchronously inside apply, before the
            // complete signal.
            return accessToken.toTunnel()?.run {
                responseCallback.respond(Cf2TunnelResponse.Success(this))
                Completable.complete()
            } ?: Completable.error(IllegalStateException("Invalid accessToken"))
        }
    }

    class TokenErrorHandler(
            private val tunnel: Cf2Tunnel,
            private val userType: UserType,
            private val responseCallback: ResponseCallback<Cf2TunnelResponse.Success<Token>, Cf2TunnelResponse.Error<Cf2TunnelError>>) :
            Predicate<Throwable> {

        override fun test(e: Throwable): Boolean {
            Timber.e(e)
            // The failure is reported through the tunnel instead of the respond callback's error
            // converter. It is tagged with the user type and task id so a listener can tell which
            // request failed.
            tunnel.dispatchError(TunnelRequestException(userType, responseCallback.taskId, e))
            return true
        }
    }
}
