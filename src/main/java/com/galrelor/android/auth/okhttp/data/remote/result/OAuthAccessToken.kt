package com.galrelor.android.auth.okhttp.data.remote.result

/**
 * The token endpoint's answer; property names are the JSON keys.
 */
class OAuthAccessToken(
    val access_token: String?,
    val expires_in: Int?,
    val refresh_token: String?,
    val scope: String?,
    val token_type: String?
)
