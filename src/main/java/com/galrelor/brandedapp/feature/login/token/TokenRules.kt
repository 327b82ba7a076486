/*
 * Says a token access failure should drop the token only when its HTTP status is 400 or 401; any
 * other status returns false.
 */
package com.galrelor.brandedapp.feature.login.token

import com.galrelor.android.auth.okhttp.data.remote.error.TokenAccessException
import java.net.HttpURLConnection

fun TokenAccessException.shouldDropToken() = statusCode == HttpURLConnection.HTTP_BAD_REQUEST || statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
