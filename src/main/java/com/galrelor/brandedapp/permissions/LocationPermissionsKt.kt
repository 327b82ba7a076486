/*
 * Fragment helpers for the coarse location permission: check it through the context, request it
 * directly, or let the caller show a rationale first.
 */
package com.galrelor.brandedapp.permissions

import android.Manifest
import androidx.fragment.app.Fragment
import com.galrelor.brandedapp.ui.context.isLocationPermissionGranted

fun Fragment.isLocationPermissionGranted() = requireContext().isLocationPermissionGranted()

fun Fragment.requestLocationPermission(requestCode: Int) {
    // The result arrives in this fragment's onRequestPermissionsResult with this requestCode.
    this.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), requestCode)
}

fun Fragment.requestLocationPermissionWithRationale(requestCode: Int,
                                                    onShowRationale: () -> Unit) {
    // When a rationale is due, only onShowRationale runs and no request is made.
    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
        requestLocationPermission(requestCode)
    }
    else {
        onShowRationale()
    }
}
