/*
 * Carries the running version string; the empty companion lets extension functions hang off the
 * type name.
 */
package com.galrelor.brandedapp.feature.splash.param

data class VersionCheckParam(val currentVersion: String) {
    companion object
}
