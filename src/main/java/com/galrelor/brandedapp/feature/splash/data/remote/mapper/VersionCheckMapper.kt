package com.galrelor.brandedapp.feature.splash.data.remote.mapper

import com.galrelor.brandedapp.feature.splash.data.remote.VersionCheck
import com.galrelor.brandedapp.feature.splash.entity.VersionCheckEntity
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * allow_access is required; the other fields fall back to defaults or stay null.
 */
internal fun VersionCheck.toDomain(version: String) = VersionCheckEntity(
    version = version,
    allowUse = this.allow_access
        ?: throw IllegalArgumentException("No suitable value found for allow_access"),
    updateAvailable = update_available ?: false,
    storeUrl = this.url?.toHttpUrl(),
    title = this.title,
    message = this.body
)
