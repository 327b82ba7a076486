/*
 * Builds a SwipeRefreshLayout around a frame holding the RecyclerView (R.id.list) and a centred
 * empty message above it. It then wires the view model's LiveData to those views: the loading
 * state drives the refresh spinner, the list state toggles the empty message, and network errors
 * become toasts. Booking settings pick the adapter through setupAdapter, falling back to no staff
 * on error. Both a pull and each view creation call refreshAppointments.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.presentation.base.paging.LoadState
import com.galrelor.brandedapp.presentation.base.state.BaseScreenState

/**
 * A swipe-to-refresh list of appointments (R.id.list) with an empty message. The booking settings
 * decide the adapter (whether staff is shown), so the adapter is set up once they arrive.
 */
abstract class BaseAppointmentsListFragment : Fragment() {

    abstract fun getViewModel(): AppointmentsBaseViewModel

    @StringRes
    abstract fun getEmptyStateMessage(): Int

    abstract fun refresh()

    abstract fun setupAdapter(selectStaff: Boolean)

    private var swipeRefresh: SwipeRefreshLayout? = null
    private var emptyView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val content = FrameLayout(context)
        content.addView(RecyclerView(context).apply {
            id = R.id.list
            layoutManager = LinearLayoutManager(context)
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        emptyView = TextView(context).apply {
            setText(getEmptyStateMessage())
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        // Added after the list, so when visible it draws over the list.
        content.addView(emptyView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return SwipeRefreshLayout(context).apply {
            addView(content)
            // Kept as the root so onViewCreated can attach the refresh listener.
            swipeRefresh = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        swipeRefresh?.setOnRefreshListener {
            // The subclass hook runs before the view model reloads.
            refresh()
            viewModel.refreshAppointments()
        }
        viewModel.loadingStateData.observe(viewLifecycleOwner) {
            // Any state other than LOADING stops the spinner, so errors clear it too.
            swipeRefresh?.isRefreshing = it == LoadState.LOADING
        }
        viewModel.listStateData.observe(viewLifecycleOwner) {
            emptyView?.visibility = if (it == BaseScreenState.EMPTY) View.VISIBLE else View.GONE
        }
        viewModel.networkErrorData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it.message ?: it.toString(), Toast.LENGTH_SHORT).show()
        }
        // setupAdapter can run several times, once per settings value delivered. An Error passes
        // false, so staff is not shown.
        viewModel.bookingSettingsData.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> setupAdapter(it.data.selectStaff)
                is Result.Error -> setupAdapter(false)
            }
        }
        // Runs on every view creation, so returning from the back stack reloads the list.
        viewModel.refreshAppointments()
    }

    override fun onDestroyView() {
        swipeRefresh = null
        emptyView = null
        super.onDestroyView()
    }
}
