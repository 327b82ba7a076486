/*
 * Shows the past appointments list. It binds an AppointmentsAdapter to the shared view model's
 * pagedList and, when an item is tapped, navigates to the past detail screen with that item's id.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView

/**
 * The past tab of the appointments pager.
 */
class PastAppointmentsListFragment : BaseAppointmentsListFragment(), AppointmentsAdapter.OnItemClickListener {

    /**
     * Gives the property's JVM getter another name so that it does not clash with the
     * getViewModel() override below.
     */
    @get:JvmName("appointmentsViewModel")
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first use, without locking. The cast throws if the provider returns a view
        // model of another type.
        ViewModelLazyProvider(this, null, FragmentScopeProvider(this), null)() as AppointmentsViewModel2
    }

    companion object {
        fun newInstance(): Fragment = PastAppointmentsListFragment()
    }

    override fun getViewModel(): AppointmentsViewModel2 = viewModel

    override fun getEmptyStateMessage(): Int = R.string.appointments_past_empty

    override fun refresh() {
        getViewModel().clearAppointments()
    }

    override fun onItemClick(item: AppointmentView) {
        findNavController().navigate(AppointmentsFragmentDirections.actionToPastAppointmentDetail(item.id))
    }

    override fun setupAdapter(selectStaff: Boolean) {
        val adapter = AppointmentsAdapter(
            selectStaff,
            viewModel.isSingleLocation(),
            this)
        // requireView throws before the view exists, so setupAdapter must run after onCreateView.
        // The observer is tied to viewLifecycleOwner and stops when the view is destroyed.
        val recycler = requireView().findViewById<RecyclerView>(R.id.list)
        recycler.adapter = adapter
        viewModel.pagedList.observe(viewLifecycleOwner) { items ->
            adapter.acceptList(items) {}
        }
    }
}
