/*
 * Returns the header name together with its value, the value built by OkHttp's Credentials.basic
 * from the client id and secret.
 */
package com.galrelor.android.auth.okhttp.domain.model

import okhttp3.Credentials

object OAuthBasicToken {
    /**
     * The Authorization header of a client authenticating with its id and secret:
     * ("Authorization", "Basic base64(id:secret)").
     */
    fun basicHeader(clientId: String, clientSecret: String): Pair<String, String> =
        "Authorization" to Credentials.basic(clientId, clientSecret)
}
