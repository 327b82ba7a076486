/*
 * Copies each field of VersionCheckEntity in order, turning the store URL into a string, or null
 * when it is absent.
 */
package com.galrelor.brandedapp.feature.splash.presentation.mapper

import com.galrelor.brandedapp.feature.splash.entity.VersionCheckEntity
import com.galrelor.brandedapp.feature.splash.presentation.VersionCheckView

fun VersionCheckEntity.toPresentation(): VersionCheckView {
    return VersionCheckView(allowUse, updateAvailable, storeUrl?.toString(), title, message)
}
