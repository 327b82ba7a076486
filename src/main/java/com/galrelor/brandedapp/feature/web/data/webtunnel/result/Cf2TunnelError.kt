/*
 * Describes a tunnel error by code, title and detail, each of which defaults to an empty string.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cf2TunnelError(val code: String = "",val title: String = "",val detail: String = "" )
