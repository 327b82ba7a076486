/*
 * Joins an HttpUrl's path segments with slashes and appends such a path to a base URL.
 */
package com.galrelor.brandedapp.feature.web.url

import okhttp3.HttpUrl

fun HttpUrl.asPathSegments(): String =
        this.pathSegments.joinToString("/")

fun String.withBaseUrl(baseUrl: HttpUrl): HttpUrl =
        baseUrl.newBuilder()
                .addPathSegments(this)
                .build()
