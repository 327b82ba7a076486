package com.galrelor.brandedapp.feature.splash.data.cache

import com.galrelor.brandedapp.core.cache.TimestampedEntity

/**
 * Row of the `version_check` table, keyed by version. The timestamp is set apart from the
 * constructor.
 */
data class CachedVersionCheck(
    val version: String,
    val allowUse: Boolean,
    val updateAvailable: Boolean,
    val storeUrl: String?,
    val title: String?,
    val message: String?
) : TimestampedEntity()
