/*
 * Displays the staff profile description from a StaffDetailViewModel kept in the parent fragment's
 * store and keyed by the staff id in the parent's navigation arguments.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The About tab of a staff member: their profile description, from the staff detail's view model.
 */
class AboutFragment : Fragment() {

    companion object {
        fun newInstance() = AboutFragment()
    }

    /**
     * The parent owns the view model, so this tab shares the instance its parent and sibling tabs
     * get, and the staff id parameter only counts when this call creates it.
     * requireParentFragment() throws if this fragment is not nested.
     */
    val viewModel: StaffDetailViewModel by viewModel(owner = { ViewModelOwner.from(requireParentFragment()) }) {
        parametersOf(StaffDetailFragmentArgs.fromBundle(requireParentFragment().requireArguments()).staffId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_staff_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a Success updates the text; other results keep what is already shown.
        viewModel.staff.observe(viewLifecycleOwner) { result ->
            (result as? Result.Success)?.let { view.findViewById<TextView>(R.id.staffAbout).text = it.data.profileDescription }
        }
    }
}
