/*
 * Each property runs findViewById on every read and keeps no reference, so reads made after the
 * layout is replaced return the new views.
 */
package kotlinx.android.synthetic.main.activity_choose_location

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.galrelor.branded.vitabeautybar.R
import com.google.android.material.tabs.TabLayout

/** The views of R.layout.activity_choose_location, found by id. */
val Activity.app_toolbar: Toolbar get() = findViewById(R.id.app_toolbar)

val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)

val Activity.pager: ViewPager get() = findViewById(R.id.pager)

val Activity.loading: ProgressBar get() = findViewById(R.id.loading)
