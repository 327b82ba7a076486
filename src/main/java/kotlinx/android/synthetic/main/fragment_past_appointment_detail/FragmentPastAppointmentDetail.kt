package kotlinx.android.synthetic.main.fragment_past_appointment_detail

import android.view.View
import androidx.fragment.app.Fragment
import com.galrelor.branded.vitabeautybar.R

/**
 * View accessors of R.layout.fragment_past_appointment_detail, looked up in the fragment's view.
 */
val Fragment.rebookAction: View
    get() = requireView().findViewById(R.id.rebookAction)
