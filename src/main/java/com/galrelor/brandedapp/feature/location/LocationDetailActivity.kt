/*
 * Shows the location detail screen by inflating activity_location_detail on the themed base
 * activity, adding no behaviour beyond that.
 */
package com.galrelor.brandedapp.feature.location

import android.os.Bundle
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

class LocationDetailActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_detail)
    }

    companion object {
    }
}
