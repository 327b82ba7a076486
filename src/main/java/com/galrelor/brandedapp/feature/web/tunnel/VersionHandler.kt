/*
 * Answers version requests arriving over a tunnel with a fixed API version held in the companion
 * object. handle builds Moshi types for a VersionData payload and for the Version success and
 * error responses, gets converters from the tunnel and registers a VersionCallback with them.
 * Unlike the token handlers, the callback replies synchronously inside answer. It does no
 * asynchronous work and builds no TunnelRequest.
 */
package com.galrelor.brandedapp.feature.web.tunnel

import com.galrelor.android.webtunnel.handler.typed.callback.Callback
import com.galrelor.android.webtunnel.handler.typed.callback.Callback.ResponseCallback
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.web.remote.tunnel.Cf2Tunnel
import com.galrelor.brandedapp.feature.web.convert.toApiVersion
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.version.VersionData
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.version.Version
import com.galrelor.brandedapp.feature.web.url.RequestType
import com.galrelor.android.webtunnel.handler.typed.callback.requestConverterOf
import com.galrelor.android.webtunnel.handler.typed.callback.responseConverterOf
import com.squareup.moshi.Types

/**
 * When a tunnel request asks for the version,
 * respond with the version supported by the app.
 *
 * */
class VersionHandler : Executable<Cf2Tunnel, Unit> {

    override fun execute(args: Cf2Tunnel?) = handle(args)

    fun handle(tunnel: Cf2Tunnel?) {
        // A null tunnel is ignored, so no callback is registered.
        if (tunnel == null) return

        val callback = VersionCallback()

        val requestType = Types.newParameterizedType(Cf2TunnelPayload::class.java, VersionData::class.java)
        val responseType = Types.newParameterizedTypeWithOwner(Cf2TunnelResponse::class.java, Cf2TunnelResponse.Success::class.java, Version::class.java)
        val errorType = Types.newParameterizedTypeWithOwner(Cf2TunnelResponse::class.java, Cf2TunnelResponse.Error::class.java, Cf2TunnelError::class.java)

        val requestConverter = tunnel.converterFactory.requestConverterOf<Cf2TunnelPayload<VersionData>>(requestType)
        val responseConverter = tunnel.converterFactory.responseConverterOf<Cf2TunnelResponse.Success<Version>>(responseType)
        val errorConverter = tunnel.converterFactory.responseConverterOf<Cf2TunnelResponse.Error<Cf2TunnelError>>(errorType)

        tunnel.registerCallback(callback, requestConverter, responseConverter, errorConverter)
    }

    companion object {
        /**
         * Together with minor and patch this gives version 1.0.0, which every answered version
         * request receives.
         */
        private const val major = 1
        private const val minor = 0
        private const val patch = 0
        /**
         * Built once, when the companion object is initialized, and shared by every callback
         * instance.
         */
        val version = Version(major, minor, patch)
    }

    class VersionCallback :
            Callback<Cf2TunnelPayload<VersionData>, Cf2TunnelResponse.Success<Version>, Cf2TunnelResponse.Error<Cf2TunnelError>> {

        override fun answer(p: Cf2TunnelPayload<VersionData>?,
                            respondCallback: ResponseCallback<Cf2TunnelResponse.Success<Version>, Cf2TunnelResponse.Error<Cf2TunnelError>>) {

            // The payload's contents are not read; the same version object is sent for every
            // claimed request.
            respondCallback.respond(Cf2TunnelResponse.Success(version))
        }

        override fun canAnswer(p: Cf2TunnelPayload<VersionData>?): Boolean {
            // Only payloads that map to VERSION are claimed; a null payload gives null and returns
            // false.
            return p?.toApiVersion() == RequestType.VERSION
        }
    }
}
