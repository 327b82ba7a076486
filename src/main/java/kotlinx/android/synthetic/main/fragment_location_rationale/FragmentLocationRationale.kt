package kotlinx.android.synthetic.main.fragment_location_rationale

import android.widget.Button
import androidx.fragment.app.Fragment
import com.galrelor.branded.vitabeautybar.R

/** The views of R.layout.fragment_location_rationale, found by id in the fragment's view. */
val Fragment.button_positive: Button get() = requireView().findViewById(R.id.button_positive)
