/*
 * Carries the version check outcome to the screen, with the store link held as text.
 */
package com.galrelor.brandedapp.feature.splash.presentation

data class VersionCheckView(
    val allowUse: Boolean,
    val updateAvailable: Boolean,
    val storeUrl: String?,
    val title: String?,
    val message: String?
)
