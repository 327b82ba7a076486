/*
 * Controls the status bar colour and light system-bar flags on a Window. The flag helpers set or
 * clear one bit in the decor view's systemUiVisibility, and on older API levels they do nothing.
 */
package com.galrelor.brandedapp.view

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.ui.context.resolveColorAttribute

fun Window.resetStatusBar() {
    // Sets the status bar back to the theme's colorPrimaryDark.
    val attrColorPrimaryDark = context.resolveColorAttribute(R.attr.colorPrimaryDark)
    setStatusBarColorInt(attrColorPrimaryDark)
}

fun Window.setDarkNavigationBarTextColor(darkTextColor: Boolean) {
    // The light navigation bar flag needs API 26 or later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, darkTextColor)
    }
}

fun Window.setDarkStatusBarTextColor(darkTextColor: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, darkTextColor)
    }
}

fun Window.setStatusBarColorInt(color: Int) {
    // statusBarColor takes effect only when the status bar is not translucent and the window draws
    // system bar backgrounds.
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = color
}

private fun Window.setSystemUiFlag(flag: Int, enable: Boolean) {
    var systemUiVisibility = decorView.systemUiVisibility
    // The flag is always ORed in first, so XOR then clears exactly that bit when disabling and
    // leaves the other flags unchanged.
    systemUiVisibility = systemUiVisibility or flag
    if (enable) {
        decorView.systemUiVisibility = systemUiVisibility
    } else {
        decorView.systemUiVisibility = systemUiVisibility xor flag
    }
}
