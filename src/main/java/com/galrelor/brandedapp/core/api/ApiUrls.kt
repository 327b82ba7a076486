package com.galrelor.brandedapp.core.api

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object ApiUrls {
    /**
     * Each string is parsed once when ApiUrls is first used, and a malformed URL throws there.
     * The JVM system properties branded.versionCheckUrl, branded.bmaUrl and branded.apiUrl, when
     * set, replace the placeholders.
     */
    private val versionCheckUrl = System.getProperty("branded.versionCheckUrl", "https://version-check.example/").toHttpUrl()
    private val bmaUrl = System.getProperty("branded.bmaUrl", "https://mobile-app.example").toHttpUrl()
    private val apiUrl = System.getProperty("branded.apiUrl", "https://api.example/").toHttpUrl()

    fun getApiUrl(): HttpUrl = apiUrl

    fun getBmaUrl(): HttpUrl = bmaUrl

    fun getVersionCheckUrl(): HttpUrl = versionCheckUrl
}
