package com.galrelor.brandedapp.feature.web.url

import okhttp3.HttpUrl

/**
 * A generic web URL router.
 */
interface WebUrls {

    val platformName: String
    val appVersion: String

    /**
     * Returns null when the path cannot be resolved, so callers must handle a missing URL.
     */
    fun resolveUrl(path: String): HttpUrl?

    fun studioPath(id: Long): String
    fun idPath(id: Long): String
    fun detailPath(id: Long): String

    fun rangePath(start: Long, end: Long): String

    fun basePath(): String
    fun buildUrl(path: String): HttpUrl
    fun absoluteUrl(path: String): HttpUrl
    fun rootUrl(): HttpUrl
    fun locale(): String
    fun clientId(): String
}
