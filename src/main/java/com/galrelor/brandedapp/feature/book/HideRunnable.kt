/*
 * When run, hides the given ConstraintLayout by setting it to GONE, which also removes it from
 * layout.
 */
package com.galrelor.brandedapp.feature.book

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

internal class HideRunnable(
    private val layout: ConstraintLayout,
    private val delayMillis: Long
) : Runnable {

    override fun run() {
        layout.visibility = View.GONE
    }

}
