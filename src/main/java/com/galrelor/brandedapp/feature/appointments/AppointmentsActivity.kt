/*
 * Android screen that runs the themed base setup, then sets activity_appointments as its whole
 * content view.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

class AppointmentsActivity : ThemedActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointments)
    }
}
