/*
 * Gathers Context helpers that read theme attributes, load tinted drawables, hide the keyboard,
 * check Play services and location permission, and launch intents with a fallback. The theme font
 * lookup reads the font attribute from the current theme and then loads that resource.
 */
package com.galrelor.brandedapp.ui.context

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.galrelor.branded.vitabeautybar.R

/**
 * Returns the font family associated with the app theme.
 */
fun Context.getThemeFont(): Typeface? = ResourcesCompat.getFont(this, resolveThemeFontFamily())

/**
 * Retrieves a tinted drawable.
 */
fun Context.getTintedDrawable(@ColorInt tint: Int, @DrawableRes drawableResId: Int): Drawable? {
    val drawable = AppCompatResources.getDrawable(this, drawableResId)

    // When the lookup returns null, no tint is applied and null is returned.
    drawable?.run {
        setTint(tint)
    }

    return drawable
}

/**
 * Does nothing if the input method service cannot be cast; flag 0 requests no special hide
 * behaviour.
 */
fun Context.hideSoftKeyboard(focusView: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
        focusView.windowToken,
        0
    )
}

fun Context.isGooglePlayServicesAvailable(): Boolean {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    // Any result other than SUCCESS, including errors the user could resolve, counts as
    // unavailable.
    return googleApiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}

/**
 * Checks only the coarse location permission.
 */
fun Context.isLocationPermissionGranted() = ContextCompat.checkSelfPermission(
    this,
    Manifest.permission.ACCESS_COARSE_LOCATION
) == PackageManager.PERMISSION_GRANTED


fun Context.launchIfPossible(intent: Intent, fallback: () -> Unit) {
    // Starts the activity only when some activity resolves the intent, so startActivity cannot
    // fail with no matching activity; otherwise fallback runs.
    if (intent.resolveActivity(packageManager) != null)
        startActivity(intent)
    else
        fallback()
}

fun Context.resolveBooleanAttribute(@AttrRes booleanAttribute: Int): Boolean {
    // Reads index 0 of a one-attribute array, defaulting to false when the theme lacks it; the
    // value must be read before recycle releases the array.
    val attributes = theme.obtainStyledAttributes(intArrayOf(booleanAttribute))
    val colorPrimary = attributes.getBoolean(0, false)
    attributes.recycle()
    return colorPrimary
}

@ColorInt
fun Context.resolveColorAttribute(@AttrRes colorAttribute: Int): Int {
    val typedValue = TypedValue()
    // resolveRefs true follows references so data holds the final value; if the attribute is not
    // found, data keeps its initial 0.
    theme.resolveAttribute(colorAttribute, typedValue, true)
    return typedValue.data
}

@FontRes
fun Context.resolveThemeFontFamily(): Int {
    val typedValue = TypedValue()
    // resourceId is the font resource the attribute points to, which getThemeFont passes to
    // ResourcesCompat.getFont.
    theme.resolveAttribute(R.attr.appFontFamily, typedValue, true)
    return typedValue.resourceId
}
