/*
 * Reports whether any installed activity the package manager can find will handle this intent.
 */
package com.galrelor.brandedapp.intents

import android.content.Intent
import android.content.pm.PackageManager

fun Intent.isActionable(packageManager: PackageManager): Boolean {
    return this.resolveActivity(packageManager) != null
}
