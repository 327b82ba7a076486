package com.galrelor.brandedapp.feature.login.token

import com.client.core.api.auth.network.model.error.ApiErrorResponse
import java.net.HttpURLConnection

/**
 * True only for status 400 or 401; every other status, 403 and 5xx included, gives false.
 */
fun ApiErrorResponse.shouldDropToken() = statusCode == HttpURLConnection.HTTP_BAD_REQUEST || statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
