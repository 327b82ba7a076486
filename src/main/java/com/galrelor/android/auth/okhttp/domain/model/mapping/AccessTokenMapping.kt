package com.galrelor.android.auth.okhttp.domain.model.mapping

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * The token is taken as issued now.
 */
fun OAuthAccessToken.toAccessToken(authTime: Long = System.currentTimeMillis()): AccessToken =
    AccessToken(access_token, expires_in, refresh_token, scope, token_type, authTime)
