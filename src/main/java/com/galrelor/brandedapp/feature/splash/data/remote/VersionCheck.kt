/*
 * Holds the server's version-check answer; every field is nullable, so absent JSON keys parse as
 * null.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionCheck(
    val allow_access: Boolean?,
    val update_available: Boolean?,
    val title: String?,
    val body: String?,
    val url: String?
)
