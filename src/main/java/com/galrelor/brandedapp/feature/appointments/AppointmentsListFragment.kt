/*
 * Shows upcoming appointments in a list, using an AppointmentsViewModel resolved through Koin.
 * setupAdapter builds the adapter with the single-location flag and feeds it the view model's
 * paged list for as long as the view lives. Tapping an item navigates to the detail destination
 * with that item's id. refresh clears the view model's appointments.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A fragment representing a list of Items.
 */
class AppointmentsListFragment : BaseAppointmentsListFragment(), AppointmentsAdapter.OnItemClickListener {

    /**
     * Resolved on first access, which comes from fragment callbacks on the main thread.
     */
    @get:JvmName("appointmentsViewModel")
    private val viewModel: AppointmentsViewModel by viewModel()

    companion object {
        fun newInstance(): Fragment {
            val fragment = AppointmentsListFragment()
            return fragment
        }
    }

    /**
     * The private property's getter is renamed with JvmName, so on the JVM it does not clash with
     * this override.
     */
    override fun getViewModel(): AppointmentsViewModel = viewModel

    override fun getEmptyStateMessage(): Int = R.string.appointments_upcoming_empty

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun refresh() {
        getViewModel().clearAppointments()
    }

    override fun onItemClick(item: AppointmentView) {
        findNavController()
            .navigate(AppointmentsFragmentDirections.actionToUpcomingAppointmentDetail(item.id))
    }

    override fun setupAdapter(selectStaff: Boolean){
        val adapter = AppointmentsAdapter(
            selectStaff,
            viewModel.isSingleLocation(),
            this)
        // requireView throws outside the view's lifetime, so this must run between onCreateView
        // and onDestroyView.
        val recycler = requireView().findViewById<RecyclerView>(R.id.list)
        recycler.adapter = adapter
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. This
        // way a recreated view does not stack a second observer on an old adapter.
        viewModel.pagedList.observe(viewLifecycleOwner) { items ->
            adapter.acceptList(items)
        }
    }
}
