/*
 * Shows loading and completion states on a Button whose direct parent is a FrameLayout. While
 * loading, the parent's tag keeps the button's label, the button text is cleared, and a sibling
 * ProgressBar is shown. complete() first ends loading, then shows a message for three seconds,
 * fades the button out, hides it and puts the label back. The tag is the only state these
 * functions share.
 */
package com.galrelor.brandedapp.ui2

import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.galrelor.brandedapp.ResourceIds
import com.galrelor.brandedapp.ui.context.getTintedDrawable

fun Button.setLoading(loading: Boolean) {
    // Does nothing unless the parent is a FrameLayout that holds the progress bar.
    val parent = parent as? FrameLayout ?: return
    val progressBar = parent.findViewById<ProgressBar>(ResourceIds.buttonProgress) ?: return

    // The button stays disabled for the whole loading period, so it cannot be clicked twice.
    isEnabled = !loading
    if (loading) {
        // The parent's tag holds the label while loading; unless already loading, anything
        // already in that tag is overwritten.
        if (progressBar.visibility != VISIBLE) parent.tag = text
        text = ""
        progressBar.visibility = VISIBLE
    } else {
        progressBar.visibility = GONE
        // Restores the stored label; the text is kept if the tag held no text.
        (parent.tag as? CharSequence)?.let { text = it }
        parent.tag = null
    }
}

fun Button.setTopDrawable(@DrawableRes iconResId: Int, @ColorRes colorResId: Int) {
    // The colour resource is resolved to a colour int before tinting, and the icon is placed above
    // the text.
    val icon: Drawable? = context.getTintedDrawable(ContextCompat.getColor(context, colorResId), iconResId)
    setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
}

fun Button.complete(message: CharSequence) {
    // Ending loading first puts the real label back, so the tag set below stores that label and
    // not the empty loading text.
    setLoading(false)

    // The platform's short animation time is used as the fade duration.
    val shortDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    val parent = parent as? FrameLayout ?: return

    with(parent) {
        tag = this@complete.text
        this@complete.isEnabled = false
        this@complete.text = message

        // Waits 3000 ms, fades alpha to 0, then sets the button to GONE and restores its label.
        this@complete.animate().apply {
            alpha(0f)
            duration = shortDuration
            withEndAction {
                this@complete.setVisibility(View.GONE)
                // Inside with(parent), this tag is the parent's tag, which holds the label saved
                // above.
                this@complete.text = tag as? CharSequence ?: ""
                this@with.tag = null
            }
            startDelay = 3000
        }.start()
    }
}

fun Button.complete(@StringRes textRes: Int) {
    // An empty message starts the timed fade, and the string resource then replaces that text
    // before the fade runs.
    complete("")
    setText(textRes)
}
