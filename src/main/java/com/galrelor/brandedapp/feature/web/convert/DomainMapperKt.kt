/*
 * Maps decoded tunnel payloads to URL enums: the token payload's identityType picks a UserType,
 * and the version payload's resource picks a RequestType.
 */
package com.galrelor.brandedapp.feature.web.convert

import com.galrelor.brandedapp.feature.web.data.webtunnel.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.token.TokenData
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.version.VersionData
import com.galrelor.brandedapp.feature.web.url.RequestType
import com.galrelor.brandedapp.feature.web.url.UserType

/**
 * Matching is exact and case-sensitive, so "Consumer" or an empty identityType falls through to
 * UNKNOWN.
 */
fun Cf2TunnelPayload<TokenData>.toClientType(): UserType =
    when (this.data.parameters.identityType) {
        "api-client" -> UserType.ANONYMOUS
        "consumer" -> UserType.CONSUMER
        else -> UserType.UNKNOWN
    }

/**
 * Only the exact resource "api-version" yields VERSION, and messageType is not consulted.
 */
fun Cf2TunnelPayload<VersionData>.toApiVersion(): RequestType =
    if (data.resource == "api-version") RequestType.VERSION else RequestType.UNKNOWN
