/*
 * Backs the web screen by building app URLs tagged with a source query parameter and by setting up
 * each tunnel client that WebTunnel creates. The tunnelFactory gives WebTunnel a callback into
 * createClient, which registers the version, anonymous and user handlers and sends tunnel errors
 * to errorLiveData. The newest client is kept so respondAnonymous and respondWithUser can answer a
 * task over it, and both do nothing until a client exists.
 */
package com.galrelor.brandedapp.feature.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.android.webtunnel.WebTunnel
import com.galrelor.android.webtunnel.client2.WebClient
import com.galrelor.android.webtunnel.client.BaseSignalHandler
import com.galrelor.brandedapp.core.location.mode.storage.LocationModeReader
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.location.selection.LocationSelection
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import com.galrelor.brandedapp.feature.web.remote.tunnel.Cf2Tunnel
import com.galrelor.brandedapp.feature.web.convert.MoshiConverterFactory
import com.galrelor.brandedapp.feature.web.url.ErrorHandler
import com.galrelor.brandedapp.feature.web.url.UserType
import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.galrelor.brandedapp.feature.web.url.withBaseUrl
import com.galrelor.brandedapp.feature.web.tunnel.AnonymousTokenHandler
import com.galrelor.brandedapp.feature.web.tunnel.TokenExchanger
import com.galrelor.brandedapp.feature.web.tunnel.TunnelRequestHandler
import com.galrelor.brandedapp.feature.web.tunnel.UserTokenHandler
import com.galrelor.brandedapp.feature.web.tunnel.VersionHandler
import com.galrelor.brandedapp.feature.web.tunnel.request.TunnelRequest
import com.galrelor.brandedapp.viewmodels.BaseViewModel
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class WebViewModel(
    private val cf2Repository: WebUrls,
    private val registerVersionHandler: VersionHandler,
    private val registerAnonymousHandler: AnonymousTokenHandler,
    private val respondWithAnonymousToken: TokenExchanger,
    private val registerUserHandler: UserTokenHandler,
    private val respondWithUserToken: TunnelRequestHandler,
    private val moshiConverter: MoshiConverterFactory,
    private val getLoginStatus: LoginStatusInteractor,
    getLocationMode: LocationModeProvider,
    locationSelectionProvider: LocationSelection

) : BaseViewModel(), LocationSelection by locationSelectionProvider, LocationModeReader by getLocationMode {

    /**
     * Every createClient call replaces this, so responses always go to the most recently created
     * tunnel.
     */
    private var client: Cf2Tunnel? = null
    private val errors = MutableLiveData<Throwable>()
    val errorLiveData: LiveData<Throwable> = errors


    /**
     * Passed to WebTunnel, which calls it when it needs a signal handler for a server connection.
     */
    val tunnelFactory = object : WebTunnel.ClientFactory {
        override fun createClient(server: WebClient): BaseSignalHandler =
            this@WebViewModel.createClient(server)
    }

    val baseHost: String
        get() = cf2Repository.rootUrl.host

    fun isLoggedIn(): Boolean = getLoginStatus.isAuthorized()
    /**
     * Appends pathSegments to the location URL for address, then adds source=app_bma, and returns
     * an empty string when no URL results.
     */
    fun buildPathUrl(pathSegments: String) = pathSegments.withBaseUrl(cf2Repository.resolveUrl(address)).toStringWithSource()
    fun normalizeUrl(url: String) = url.toHttpUrlOrNull().toStringWithSource()

    private fun createClient(server: WebClient): BaseSignalHandler =
        Cf2Tunnel(server, moshiConverter)
            .let {
                client = it

                registerVersionHandler.handle(it)
                registerAnonymousHandler.handle(it)
                registerUserHandler.handle(it)

                it.addErrorHandler(object : ErrorHandler {
                    override fun handle(error: Throwable): Boolean {
                        // postValue can be called from any thread and delivers on the main thread,
                        // and returning true marks the error handled, so Cf2Tunnel.dispatchError
                        // stops at this handler.
                        errors.postValue(error)
                        return true
                    }
                })

                it
            }

    private fun HttpUrl.Builder.addSourceParam(): HttpUrl.Builder = addQueryParameter("source", "app_bma")
    private fun HttpUrl?.toStringWithSource(): String = this?.newBuilder()?.addSourceParam()?.build()?.toString() ?: ""

    /**
     * Failures are turned into completion and dropped, so they never reach errorLiveData, and
     * nothing happens when no tunnel has been created.
     */
    fun respondAnonymous(request: UserType, taskId: String) {
        client?.let {
            respondWithAnonymousToken
                .exchange(TunnelRequest(it, request, taskId))
                .onErrorComplete()
                .subscribe()
        }
    }

    /**
     * Works like respondAnonymous, except that the request goes through the user-token handler.
     */
    fun respondWithUser(request: UserType, taskId: String) {
        client?.let {
            respondWithUserToken
                .handleRequest(TunnelRequest(it, request, taskId))
                .onErrorComplete()
                .subscribe()
        }
    }

    companion object
}
