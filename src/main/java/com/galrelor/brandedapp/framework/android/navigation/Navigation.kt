/*
 * Re-exports the navigation module's deep-link navigation in this package, forwarding the Uri
 * unchanged.
 */
package com.galrelor.brandedapp.framework.android.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.galrelor.brandedapp.navigation.navigateWithDefaultAnimations as navigateAnimated

fun NavController.navigateWithDefaultAnimations(deepLink: Uri) = navigateAnimated(deepLink)
