package com.galrelor.brandedapp.common.util.intents

import android.content.Intent
import android.content.pm.PackageManager
import com.galrelor.brandedapp.intents.isActionable as resolvable

/**
 * False when no activity resolves the intent.
 */
fun Intent.isActionable(packageManager: PackageManager): Boolean = resolvable(packageManager)
