/*
 * Wraps a tunnel reply as either Success carrying data or Error carrying error, each generic over
 * its payload type.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result

import com.squareup.moshi.JsonClass

sealed class Cf2TunnelResponse{

    @JsonClass(generateAdapter = true)
    class Success<T>(val data: T): Cf2TunnelResponse()

    @JsonClass(generateAdapter = true)
    class Error<T>(val error: T): Cf2TunnelResponse()

}
