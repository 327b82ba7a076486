/*
 * Lets the user pick a location from the full list and then finishes the hosting activity. The
 * shared helpers pack and read the tab arguments: an optional intent to start after the choice,
 * and two optional flags passed on to the view model as parameters. On first creation the fragment
 * checks the location permission, asks for it after a rationale dialog if needed, and loads the
 * locations with or without the user's position. The LiveData result then picks a distance-sorted
 * or state-sectioned adapter.
 */
package com.galrelor.brandedapp.feature.location

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.view.LocationView
import com.galrelor.brandedapp.lists.RefreshableList
import com.galrelor.brandedapp.permissions.isLocationPermissionGranted
import com.galrelor.brandedapp.permissions.requestLocationPermission
import com.galrelor.brandedapp.permissions.requestLocationPermissionWithRationale
import org.koin.core.parameter.parametersOf

/**
 * Keys shared by both location tabs, so either tab reads the same arguments.
 */
private const val ARG_NEXT_ACTION_INTENT = "LocationTab.ARG_NEXT_ACTION_INTENT"
private const val ARG_BUY_SERIES = "LocationTab.ARG_BUY_SERIES"
private const val ARG_BUY_GC = "LocationTab.ARG_BUY_GC"

/**
 * Arguments of both location tabs; a null flag is left out, so it reads back as null.
 */
internal fun locationTabArguments(intent: Intent?, buySeries: Boolean?, buyGc: Boolean?) = Bundle().apply {
    // A null intent is stored as a null entry, which finishLocationChoice reads back as null and
    // skips.
    putParcelable(ARG_NEXT_ACTION_INTENT, intent)
    buySeries?.let { putBoolean(ARG_BUY_SERIES, it) }
    buyGc?.let { putBoolean(ARG_BUY_GC, it) }
}

/**
 * Tells an absent flag apart from false: a missing key or a null bundle gives null, not false.
 */
private fun Bundle?.readFlag(key: String): Boolean? = if (this?.containsKey(key) == true) getBoolean(key) else null

internal val Fragment.buySeries get() = arguments.readFlag(ARG_BUY_SERIES)

internal val Fragment.buyGc get() = arguments.readFlag(ARG_BUY_GC)

/**
 * After a location is chosen: the next action (if one was given) is started and the chooser closes.
 */
internal fun Fragment.finishLocationChoice() {
    arguments?.getParcelable<Intent>(ARG_NEXT_ACTION_INTENT)?.let { startActivity(it) }
    // The activity finishes even when no next action was given.
    requireActivity().finish()
}

/**
 * Tab 0 of ChooseLocationActivity: every location, sorted by distance when the user's location is
 * known, otherwise in state sections.
 */
class AllLocationsFragment : Fragment(R.layout.fragment_all_locations), LocationItemClickListener,
    DialogInterface.OnDismissListener {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first use without locking, since it is read only from main-thread callbacks;
        // the view model receives buySeries and buyGc as its Koin parameters.
        ViewModelLazyFactory(this, null, FragmentScopeFactory(this)) { parametersOf(buySeries, buyGc) }() as LocationSearchViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.locationsLiveData.observe(viewLifecycleOwner) { result ->
            view.findViewById<View>(R.id.allLocationsLoading).visibility = View.GONE
            // Any result hides the loading view; the error view shows only for an error.
            view.findViewById<View>(R.id.allLocationsError).visibility =
                if (result is Result.Error) View.VISIBLE else View.GONE
            if (result is Result.Success) {
                val list = view.findViewById<RecyclerView>(R.id.allLocationsList)
                val userLocation = result.data.userLocation
                if (userLocation != null) {
                    list.showLocations(UserLocationListAdapter(userLocation, this), result.data.locations)
                } else {
                    // Headers only when the locations lie in more than one state.
                    val sections = result.data.locations.countStates() - 1
                    list.showLocations(LocationSectionAdapter(requireContext(), this, sections), result.data.locations)
                }
            }
        }
        // Only on first creation, so a recreated fragment does not ask for the permission or load
        // again.
        if (savedInstanceState == null) {
            if (isLocationPermissionGranted()) {
                viewModel.loadLocations(true)
            } else {
                // The lambda shows LocationRationaleFragment as a child dialog under
                // TAG_RATIONALE.
                requestLocationPermissionWithRationale(REQUEST_LOCATION) {
                    LocationRationaleFragment().show(childFragmentManager, TAG_RATIONALE)
                }
            }
        }
    }

    private fun <A> RecyclerView.showLocations(listAdapter: A, locations: List<LocationEntity>)
            where A : RecyclerView.Adapter<*>, A : RefreshableList<LocationEntity, List<LocationEntity>> {
        adapter = listAdapter
        // The stored selection is marked once the list is in place.
        listAdapter.acceptList(locations) { listAdapter.selectItem(viewModel.locationSelectionStorage.locationId) }
    }

    /**
     * The rationale was read: the permission is asked for now. A dialog closed only because the
     * screen is being recreated (state already saved) asks nothing.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        if (!isStateSaved) requestLocationPermission(REQUEST_LOCATION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, counts as denied through
        // firstOrNull.
        if (requestCode == REQUEST_LOCATION) {
            // Without the permission the locations still load, unsorted.
            viewModel.loadLocations(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        }
    }

    override fun onSelectClick(item: LocationView) {
        // The choice is saved before the activity finishes, with the id, account name, title and
        // phone from the tapped row.
        viewModel.saveLocation(item.locationId, item.accountName, item.title, item.phone)
        finishLocationChoice()
    }

    companion object {
        private const val REQUEST_LOCATION = 1001
        private const val TAG_RATIONALE = "LocationRationaleFragment"

        /**
         * Use this rather than the constructor so the arguments are always set.
         */
        fun newInstance(intent: Intent?, buySeries: Boolean?, buyGc: Boolean?): Fragment = AllLocationsFragment().apply {
            arguments = locationTabArguments(intent, buySeries, buyGc)
        }
    }
}
