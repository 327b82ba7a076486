package com.galrelor.brandedapp.view

import android.view.View
import java.util.concurrent.TimeUnit

/**
 * Click listener that ignores any further debounced clicks, across all instances, for one second
 * after a click has been handled.
 */
abstract class DebounceClickListener : View.OnClickListener {
    /**
     * Shared by every instance, so one handled click blocks all debounced listeners until the
     * reset runs.
     */
    companion object {
        private var clickEnabled = true

        private val debounceMillis = TimeUnit.SECONDS.toMillis(1)
    }

    private object ResetDebounceRunnable : Runnable {
        override fun run() {
            clickEnabled = true
        }
    }

    abstract fun onDebouncedClick(v: View)

    final override fun onClick(v: View) {
        if (clickEnabled) {
            // Cleared before the action runs, so a click re-entered from onDebouncedClick is
            // ignored.
            clickEnabled = false
            v.postDelayed(ResetDebounceRunnable, debounceMillis)

            onDebouncedClick(v)
        }
    }
}
