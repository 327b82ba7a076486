/*
 * Declares how app web URLs are built from a root URL, ids, ranges and account names, alongside
 * platform, version, locale and client id strings; implementations choose the formats.
 */
package com.galrelor.brandedapp.feature.web.url

import okhttp3.HttpUrl

/**
 * A generic web URL router.
 */
interface WebUrls {

    val rootUrl: HttpUrl

    fun platformName(): String
    fun appVersion(): String

    /**
     * The location's page under the root URL.
     */
    fun resolveUrl(path: String): HttpUrl

    fun studioPath(id: Long): String
    fun idPath(id: Long): String
    fun pathFor(id: Long): String

    fun rangePath(start: Long, end: Long): String

    fun basePath(): String
    fun buildUrl(path: String): HttpUrl
    fun urlFor(accountName: String): HttpUrl
    fun name(): String
    fun locale(): String
    fun clientId(): String
}
