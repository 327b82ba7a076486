/*
 * Maps the installer package name that the package manager reports for this app to an
 * InstallationSource, and returns OTHER for a null or unmatched installer.
 */
package com.galrelor.brandedapp.feature.splash.presentation

import android.content.Context

fun Context.getInstallationSource(): InstallationSource {
    val installerPackage = packageManager.getInstallerPackageName(packageName)

    return if (installerPackage == InstallationSource.GOOGLE.installerPackage)
        InstallationSource.GOOGLE
    else if (installerPackage == InstallationSource.AMAZON.installerPackage)
        InstallationSource.AMAZON
    else
        InstallationSource.OTHER
}
