/*
 * Answers a tunnel client's request with the signed-in user's access token, combined with the
 * customer id, or reports the failure back to that client. Before subscribing, it builds Moshi
 * parameterized types for the success and error envelopes, gets matching converters from the
 * client's converter factory and creates a respond callback bound to the task id. The returned
 * Completable takes the first token the provider emits, converts it using the customer id and
 * responds through the callback. Any failure is logged, dispatched to the client together with the
 * user type and task id, and then swallowed.
 */
package com.galrelor.brandedapp.feature.web.tunnel

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetCustomerId
import com.galrelor.brandedapp.feature.login.auth.interactor.UserTokenProvider
import com.galrelor.brandedapp.feature.login.token.failure.TokenRenewalException
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.token.Token
import com.galrelor.brandedapp.feature.web.tunnel.error.TunnelRequestException
import com.galrelor.brandedapp.feature.web.tunnel.request.TunnelRequest
import com.galrelor.brandedapp.feature.web.convert.toTunnel
import com.galrelor.android.webtunnel.handler.typed.callback.responseConverterOf
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Maybe
import timber.log.Timber
import java.lang.reflect.ParameterizedType

class TunnelRequestHandler(
    private val getUserToken: UserTokenProvider,
    private val getCustomerId: GetCustomerId
) : Executable<TunnelRequest, Completable> {

    override fun execute(value: TunnelRequest?): Completable = handleRequest(value)

    fun handleRequest(value: TunnelRequest?): Completable {
        if (value == null) {
            // A null request fails at once, before any callback exists, so nothing is dispatched
            // to a client.
            return Completable.error(IllegalArgumentException())
        }

        val client = value.client;
        val userType = value.request;
        val taskId = value.taskId;
        
        // The owner type lets the converter see Success<Token> as nested in Cf2TunnelResponse; the
        // error type below is built the same way.
        val type: ParameterizedType = Types.newParameterizedTypeWithOwner(
            Cf2TunnelResponse::class.java,
            Cf2TunnelResponse.Success::class.java, Token::class.java
        )
        val errorType = Types.newParameterizedTypeWithOwner(
            Cf2TunnelResponse::class.java,
            Cf2TunnelResponse.Error::class.java, Cf2TunnelError::class.java
        )

        val converter = client.converterFactory.responseConverterOf<Cf2TunnelResponse.Success<Token>>(type)
        val errorConverter = client.converterFactory.responseConverterOf<Cf2TunnelResponse.Error<Cf2TunnelError>>(errorType)

        val callback = client.createRespondCallback(taskId, converter, errorConverter)
        // Any token-provider error is replaced by TokenRenewalException. An empty provider
        // completes without responding.
        return getUserToken.execute()
            .firstElement()
            .onErrorResumeNext(
                Maybe.error(TokenRenewalException(IllegalStateException("Invalid accessToken")))
            )
            .flatMapCompletable { accessToken ->
                val customerId = getCustomerId.execute()
                // A null customer id ends in an "Invalid customerId" error instead.
                customerId?.let {
                    val token = accessToken.toTunnel(it.toLong())

                    // A null from toTunnel means the token could not be converted, and that is
                    // treated as an invalid access token.
                    if (token != null) {
                        callback.respond(Cf2TunnelResponse.Success(token))
                        Completable.complete()
                    } else {
                        Completable.error(
                            TokenRenewalException(IllegalStateException("Invalid accessToken"))
                        )

                    }
                } ?: Completable.error(
                    TokenRenewalException(IllegalStateException("Invalid customerId"))
                )
            }
            .onErrorComplete {
                Timber.e(it)
                client.dispatchError(TunnelRequestException(userType, callback.taskId, it))
                // Returning true turns every error into completion, so callers learn of a failure
                // only through dispatchError.
                true
            }
    }
}
