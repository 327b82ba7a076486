/*
 * Hosts the staff list screen by inflating activity_staff_list after the themed base class has run
 * its own onCreate, and its companion object is empty.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

class StaffListActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_list)
    }

    companion object
}
