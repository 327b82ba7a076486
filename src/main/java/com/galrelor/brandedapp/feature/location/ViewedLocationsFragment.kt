/*
 * One tab of the location chooser, listing previously viewed locations from a paged LiveData. The
 * view model is created with the two buy flags as parameters and supplies the list, a load state
 * and errors. A swipe deletes a location through the view model, and a tap saves it as the choice.
 * One message view is shared by the empty state and the error state.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.location.view.LocationView
import com.galrelor.brandedapp.paging.LoadState
import org.koin.core.parameter.parametersOf

/**
 * Tab 1 of ChooseLocationActivity: the locations viewed before, paged; a row swiped left is
 * removed from the list.
 */
class ViewedLocationsFragment : Fragment(R.layout.fragment_viewed_locations), LocationItemClickListener {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // buySeries and buyGc are passed as creation parameters and read once, when the view model
        // is first used.
        FragmentViewModelLazy(this, null, FragmentScopeLambda(this)) { parametersOf(buySeries, buyGc) }() as LocationSelectionViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made with each view, and this fragment receives its select clicks.
        val adapter = LocationListAdapter(this)
        val message = view.findViewById<TextView>(R.id.viewedLocationsMessage)
        view.findViewById<RecyclerView>(R.id.viewedLocationsList).let { list ->
            list.adapter = adapter
            // The swiped holder's location id goes to the view model; the adapter itself is not
            // changed here.
            ItemTouchHelper(SwipeToDeleteCallback(requireContext()) { holder ->
                viewModel.deleteLocation(holder.item.locationId)
            }).attachToRecyclerView(list)
        }

        viewModel.pagedList.observe(viewLifecycleOwner) { locations ->
            adapter.submitList(locations)
            // The text is reset to the empty-list string on every list, replacing any earlier
            // error text. Example: an error followed by a list of 3 hides the message, while an
            // error followed by an empty list shows the empty text.
            message.setText(R.string.locations_viewed_empty)
            message.visibility = if (locations.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            view.findViewById<View>(R.id.viewedLocationsLoading).visibility =
                if (state == LoadState.LOADING) View.VISIBLE else View.GONE
        }
        // An error shows the network text whatever the list holds; the next list emission decides
        // the message again.
        viewModel.error.observe(viewLifecycleOwner) {
            message.setText(R.string.generic_network_error)
            message.visibility = View.VISIBLE
        }
    }

    override fun onSelectClick(item: LocationView) {
        // Saves the picked location's id, account name, title and phone before the choice ends.
        viewModel.updateLocation(item.locationId, item.accountName, item.title, item.phone)
        finishLocationChoice()
    }

    companion object {
        /**
         * Fragment arguments are kept across recreation, so a restored tab sees the same launch
         * intent and flags.
         */
        fun newInstance(intent: Intent?, buySeries: Boolean?, buyGc: Boolean?): Fragment = ViewedLocationsFragment().apply {
            arguments = locationTabArguments(intent, buySeries, buyGc)
        }
    }
}
