/*
 * Binds a StaffListAdapter to the view model's employees state. Each state submits the current
 * list, drives the swipe-refresh indicator and toggles the adapter's load-more footer. A swipe
 * starts viewModel.refresh(), and a tap navigates to the staff detail with the tapped id.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.paging.LoadState
import org.koin.core.parameter.parametersOf

/**
 * The location's staff, paged from the cache while the boundary callback fills it from the server.
 * See [R.layout.fragment_staff_list].
 */
class StaffListFragment : Fragment(), StaffListAdapter.StaffClickListener {

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        StaffListViewModelStoreProvider(this, null, StaffListHomeStateProvider(this)) { parametersOf() }() as StaffListViewModel
    }

    /**
     * Last footer visibility sent to the adapter; kept so that setLoadMoreVisible is called only
     * when the visibility changes.
     */
    private var loadingMore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_staff_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = StaffListAdapter(requireContext(), this)
        view.findViewById<RecyclerView>(R.id.staffList).run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.staffRefresh)
        refresh.setOnRefreshListener { viewModel.refresh() }
        viewModel.employees.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state.getData().getSource())
            val loadState = state.getState().getLoadState()
            // The indicator shows only for LOADING, not for LOADING_MORE.
            refresh.isRefreshing = loadState == LoadState.LOADING
            // the footer row shows only while a further page loads
            if (loadingMore != (loadState == LoadState.LOADING_MORE)) {
                loadingMore = !loadingMore
                adapter.setLoadMoreVisible(loadingMore)
            }
        }
    }

    override fun onStaffClick(staffId: Long) {
        // The generated directions put staffId into the detail fragment's arguments, where
        // StaffDetailFragmentArgs reads it.
        findNavController().navigate(StaffListFragmentDirections.actionStaffListFragmentToStaffDetailFragment(staffId))
    }
}
