/*
 * Version check result: whether use is allowed, whether an update exists, an optional store URL
 * and texts.
 */
package com.galrelor.brandedapp.feature.splash.entity

import okhttp3.HttpUrl

data class VersionCheckEntity(
    val version: String,
    val allowUse: Boolean,
    val updateAvailable: Boolean,
    val storeUrl: HttpUrl?,
    val title: String?,
    val message: String?
)
