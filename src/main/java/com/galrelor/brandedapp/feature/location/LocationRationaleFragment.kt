/*
 * Full-screen, non-cancelable dialog that shows the location rationale layout and closes only when
 * its positive button is tapped.
 */
package com.galrelor.brandedapp.feature.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.permissions.FullscreenDialogFragment
import com.galrelor.brandedapp.common.ui.view.setOnDebounceClick
import kotlinx.android.synthetic.main.fragment_location_rationale.*

class LocationRationaleFragment : FullscreenDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off cancelation stops back presses and outside touches from dismissing the
        // dialog, which leaves the positive button as the only way out.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_location_rationale, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        button_positive
                .setOnDebounceClick {
                    dismiss()
                }
    }
}
