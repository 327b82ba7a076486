/*
 * Generic tunnel message envelope holding a messageType string plus typed data.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Cf2TunnelPayload<T>(
    val messageType: String,
    val data: T
)
