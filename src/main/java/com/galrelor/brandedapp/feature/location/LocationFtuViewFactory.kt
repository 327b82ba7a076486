/*
 * Builds the location prompt view. createView inflates the layout without attaching it to
 * rootView, then wires the view's positive button to a click handler. On click, the handler builds
 * the location-selection intent from the clicked view's context and passes it to the supplied
 * FtuLocationListener.
 */
package com.galrelor.brandedapp.feature.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.ResourceIds
import com.galrelor.brandedapp.core.ui.view.setOnDebounceClick

object LocationFtuViewFactory {

    fun createView(
        inflater: LayoutInflater,
        rootView: ViewGroup,
        onFtuLocationListener: FtuLocationListener
    ): View {
        return inflateView(inflater, rootView).setupPositiveButton(onFtuLocationListener)
    }

    /**
     * Because attachToRoot is false, rootView only supplies layout params, and the caller must add
     * the returned view itself.
     */
    private fun inflateView(inflater: LayoutInflater, rootView: ViewGroup): View =
        inflater.inflate(R.layout.view_select_location_ftu, rootView, false)

    private fun View.setupPositiveButton(onFtuLocationListener: FtuLocationListener): View {
        findViewById<Button>(ResourceIds.button_positive).setOnDebounceClick(
            FtuButtonClickListener(onFtuLocationListener)
        )
        return this
    }

    // Hands the listener the intent that opens location selection.
    private class FtuButtonClickListener(
        private val listener: FtuLocationListener
    ) : (View) -> Unit {
        override fun invoke(v: View) {
            listener.onIntentReceived(ChooseLocationActivity.createIntent(v.context))
        }
    }

}
