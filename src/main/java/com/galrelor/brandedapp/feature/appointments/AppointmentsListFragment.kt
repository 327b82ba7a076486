package com.galrelor.brandedapp.feature.appointments

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView

/**
 * A fragment representing a list of Items.
 */
class AppointmentsListFragment : BaseAppointmentsListFragment(), AppointmentsAdapter.OnItemClickListener {

    /**
     * No locking. Every access comes from fragment callbacks on the main thread.
     */
    private val viewModel: AppointmentsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        f.a.a.d.e.a.b_2.a(
            this,
            null,
            { f.a.a.d.a.a.a(this) },
            AppointmentsViewModel::class,
            null
        ) as AppointmentsViewModel
    }

    companion object {
        fun newInstance(): Fragment {
            val fragment = AppointmentsListFragment()
            return fragment
        }
    }

    override fun getViewModel(): AppointmentsViewModel = viewModel

    override fun getEmptyStateMessage(): Int = R.string.appointments_upcoming_empty

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Refresh only clears the view model's appointments; nothing is requested from here.
     */
    override fun refresh() {
        getViewModel().clearAppointments()
    }

    override fun onItemClick(item: AppointmentView) {
        androidx.navigation.fragment.a.a(this)
            .v(AppointmentsFragmentDirections.actionAppointmentDetails(item.id))
    }

    override fun setupAdapter(selectStaff: Boolean){
        val adapter = AppointmentsAdapter(
            selectStaff,
            viewModel.isMultiLocationEnabled(),
            this)
        // The list id comes from the brandedapp R class, while strings come from the app's own R.
        val recycler = requireView().findViewById<RecyclerView>(com.galrelor.brandedapp.R.id.list)
        recycler.adapter = adapter
        // Tied to viewLifecycleOwner, so the observer is removed with the view. Each call adds
        // another observer for its own adapter.
        viewModel.pagedList.observe(viewLifecycleOwner) { items ->
            adapter.acceptList(items)
        }
    }
}
