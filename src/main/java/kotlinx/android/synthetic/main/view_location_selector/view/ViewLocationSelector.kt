/*
 * Each read repeats the lookup, so nothing is cached and the receiver's current child with that id
 * is returned.
 */
package kotlinx.android.synthetic.main.view_location_selector.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galrelor.branded.vitabeautybar.R

/** The views of R.layout.view_location_selector, found by id below the receiver. */
val View.locationName: TextView get() = findViewById(R.id.locationName)

val View.locationIcon: ImageView get() = findViewById(R.id.locationIcon)
