package com.galrelor.brandedapp.feature.splash.presentation

import android.content.Intent
import android.net.Uri
import java.util.Locale

/**
 * Each URL template has a %1$s slot that the package name fills, formatted with Locale.US. OTHER
 * has no installer, market or web URL.
 */
enum class InstallationSource(val installerPackage: String? = null, private val marketUrl: String? = null, private val webUrl: String? = null) {
    GOOGLE("com.android.vending", "market://details?id=%1\$s"),
    AMAZON("com.amazon.venezia", "amzn://apps/android?p=%1\$s", "http://www.amazon.com/gp/mas/dl/android?p=%1\$s"),
    OTHER;

    /**
     * Returns null for GOOGLE and OTHER because they have no web URL.
     */
    fun webIntent(packageName: String): Intent? = webUrl?.let {
        Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, it, packageName)))
    }

    // Falls back to the Google Play store link when this source has no market link of its own
    fun marketIntent(packageName: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, marketUrl ?: GOOGLE.marketUrl as String, packageName)))
}
