/*
 * Shows the details of the currently selected location and the actions a user can take on it. The
 * current-location LiveData drives the screen: each newly selected id triggers one details load.
 * That load's Result toggles the loading, error and content views and fills the fields.
 * Coordinates, the opened flag and navigation to hours and social media are wired separately in
 * onViewCreated. Contact buttons start intents prepared by the presentation mapper.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.NavActions
import com.galrelor.brandedapp.common.ui.navigation.setupWithNavControllerTopDestinations
import com.galrelor.brandedapp.common.ui.view.setOnDebounceClick
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.util.IntentResult
import com.galrelor.brandedapp.feature.location.list.model.LocationDetails
import com.galrelor.brandedapp.feature.location.presentation.mapper.toDetailPresentation

/**
 * The selected location (destination locationDetailFragment): name, address, contact actions,
 * social media, business hours and, with several locations, the selector that changes it.
 */
class LocationDetailFragment : Fragment(R.layout.fragment_location_detail), FtuLocationListener {

    /**
     * Resolved on first use from the main thread. The cast fixes the view model type the rest of
     * the fragment relies on.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        LocationDetailViewModelLazyProvider(this, null, FragmentScopeLambda(this), null)() as LocationDetailsViewModel
    }
    /**
     * Id whose details were last requested. It belongs to the fragment, not the view, so it
     * survives view recreation, and returning from the back stack with the same selection loads
     * nothing again.
     */
    private var loadedLocationId: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.app_toolbar)
        toolbar.setupWithNavControllerTopDestinations(findNavController())
        // With a single location there is nothing to change to.
        val selector = if (viewModel.isSingleLocation) null else
            LocationSelectorViewFactory.createView(layoutInflater, toolbar).also { selector ->
                toolbar.addView(selector)
                selector.setOnDebounceClick {
                    startActivity(ChooseLocationActivity.createIntent(it.context))
                }
            }

        val choose = view.findViewById<FrameLayout>(R.id.locationDetailChoose)
        // The chooser view gets this fragment as its listener, so the intents it hands back arrive
        // in onIntentReceived.
        choose.addView(LocationFtuViewFactory.createView(layoutInflater, choose, this))

        // Emits the stored selection first and then each change, so details follow the selection.
        viewModel.currentLocation.observe(viewLifecycleOwner) { location ->
            // Nothing selected yet: the user is asked to choose a location first.
            choose.visibility = if (viewModel.isEmpty) View.VISIBLE else View.GONE
            // The selector is null with a single location, so the name is then not shown in the
            // toolbar.
            selector?.findViewById<TextView>(R.id.locationName)?.text = location.selectedLocationName
            // Example: emissions for ids 5, 5 and then 8 load details twice, once for 5 and once
            // for 8. With nothing selected no load runs and only the chooser shows.
            if (!viewModel.isEmpty && location.selectedLocationId != loadedLocationId) {
                loadedLocationId = location.selectedLocationId
                viewModel.loadLocationDetails()
            }
        }
        // Any result hides the loading view. Error and content are never shown together, and both
        // stay hidden for a Result that is neither Success nor Error.
        viewModel.detailsLiveData.observe(viewLifecycleOwner) { result ->
            view.findViewById<View>(R.id.locationDetailLoading).visibility = View.GONE
            view.findViewById<View>(R.id.locationDetailError).visibility =
                if (result is Result.Error) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.locationDetailContent).visibility =
                if (result is Result.Success) View.VISIBLE else View.GONE
            if (result is Result.Success) showDetails(view, result.data)
        }
        // The map can't render here: the placeholder stands for it once coordinates are known.
        viewModel.coordinatesLiveData.observe(viewLifecycleOwner) { result ->
            view.findViewById<View>(R.id.locationMap).apply {
                // Only a Success shows the map placeholder; any other result hides it.
                visibility = if (result is Result.Success) View.VISIBLE else View.GONE
                if (result is Result.Success) contentDescription = "GoogleMapLoaded"
            }
        }
        // Published while the selected location's detail was not yet opened: it is now.
        viewModel.locationEnabledLiveData.observe(viewLifecycleOwner) { notOpened ->
            if (notOpened) viewModel.markOpened()
        }

        // Hours opens the business-hours destination by its action id, while social media uses the
        // action built by NavActions.
        view.findViewById<View>(R.id.locationDetailHours).setOnDebounceClick {
            findNavController().navigate(R.id.action_locationDetailFragment_to_businessHoursFragment)
        }
        view.findViewById<View>(R.id.locationDetailSocial).setOnDebounceClick {
            findNavController().navigate(NavActions.socialMediaNavAction())
        }
    }

    /**
     * The intent is started as is, so one with no handling activity throws
     * ActivityNotFoundException.
     */
    override fun onIntentReceived(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Runs again on every Success, and each field is overwritten rather than added to.
     */
    private fun showDetails(view: View, details: LocationDetails) {
        // The directions link is a web URL, which any browser opens.
        val info = details.location.toDetailPresentation(requireContext(), true)
        view.findViewById<TextView>(R.id.locationDetailName).text = info.businessName
        view.findViewById<TextView>(R.id.locationDetailAddress).text = info.address
        view.findViewById<TextView>(R.id.locationDetailAddress2).apply {
            text = info.address2
            // The second address line is hidden when the mapper reports none, so an empty line
            // takes no space.
            visibility = if (info.hasAddress2) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.locationDetailCityStateZip).text = info.addressStateCityZip
        view.findViewById<View>(R.id.locationDetailDirections).bindAction(info.googleMapsAction)
        view.findViewById<View>(R.id.locationDetailCall).bindAction(info.phoneAction)
        view.findViewById<View>(R.id.locationDetailEmail).bindAction(info.emailAction)
        view.findViewById<View>(R.id.locationDetailWebsite).bindAction(info.websiteAction)
        // The social media row shows only when the location has accounts; its click is bound once
        // in onViewCreated.
        view.findViewById<View>(R.id.locationDetailSocial).visibility =
            if (details.hasSocialMediaAccounts) View.VISIBLE else View.GONE
    }

    /**
     * Shown only when its intent can be handled; a click starts it.
     */
    private fun View.bindAction(action: IntentResult) {
        // An action with no handler is hidden. If its intent is null, a click does nothing.
        visibility = if (action.handled) View.VISIBLE else View.GONE
        setOnDebounceClick { action.intent?.let(::startActivity) }
    }
}
