/*
 * Builds the Book tab from BookViewModel LiveData, where each observer redraws one part of the
 * screen: staff rows, service rows, the book-again child fragment, the loading bar or the location
 * title. Reloads are asked of the view model through reloadIfNeeded. It passes false on resume and
 * true on pull to refresh or when the shown location changes. Taps open booking pages in
 * WebCf2Activity or navigate to the staff list.
 */
package com.galrelor.brandedapp.feature.book

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.BookAgainFragmentFactory
import com.galrelor.brandedapp.feature.appointments.data.timeline.AppointmentState
import com.galrelor.brandedapp.feature.appointments.presentation2.toPresentation
import com.galrelor.brandedapp.feature.book.service.view.bindTo
import com.galrelor.brandedapp.feature.book.service.view.toPresentation
import com.galrelor.brandedapp.feature.book.summary.TopServices
import com.galrelor.brandedapp.feature.book.summary.TopStaff
import com.galrelor.brandedapp.feature.location.distance.LocationSelectionEntity
import com.galrelor.brandedapp.feature.staff.presentation.bindTo
import com.galrelor.brandedapp.feature.staff.presentation.mapping.toPresentation
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.foundation.android.view.setOnDebounceClick
import com.galrelor.brandedapp.paging.LoadState
import com.galrelor.brandedapp.feature.location.observeLocationChangedTooltip
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tag under which the book-again child fragment is found again for replacing or removing.
 */
private const val TAG_BOOK_AGAIN = "BookAgainFragment"
private const val TAG_LOCATION_TOOLTIP = "BookLocationTooltip"

/**
 * The Book tab: the selected location's top staff and services, the book-again suggestion and the
 * book button. See [R.layout.fragment_book].
 */
class BookFragment : Fragment() {
    companion object

    val viewModel: BookViewModel by viewModel()

    /** The location the shown data belongs to; another one reloads the tab. */
    private var shownLocationId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_book, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.bookRefresh).run { setOnRefreshListener(RefreshListener(this, this@BookFragment)) }
        view.findViewById<View>(R.id.bookHeader).background = BookBackgrounds.createGradient(requireContext())
        view.findViewById<Button>(R.id.bookAllStaff).setOnDebounceClick {
            findNavController().navigate(BookNavigation.createStaffNavigation())
        }
        // The url is read at tap time, so it is whatever the view model holds then.
        view.findViewById<Button>(R.id.bookButton).setOnDebounceClick { openBooking(viewModel.cf2Url) }

        // let, not ?.let: anything other than a success passes null, which empties the staff list
        // and hides its title and button.
        viewModel.details.observe(viewLifecycleOwner) { (it as? Result.Success)?.data.let(::showStaff) }
        // Likewise a non-success passes null and clears the service rows.
        viewModel.bookData.observe(viewLifecycleOwner) { (it as? Result.Success)?.data.let(::showServices) }
        // A non-success gives null, which removes any shown book-again fragment.
        viewModel.appointments.observe(viewLifecycleOwner) { showBookAgain((it as? Result.Success)?.data) }
        viewModel.loadState.observe(viewLifecycleOwner) {
            view.findViewById<ContentLoadingProgressBar>(R.id.bookLoading).run {
                // The bar shows only for a successful LOADING state; errors and other states hide
                // it.
                if ((it as? Result.Success)?.data == LoadState.LOADING) show() else hide()
            }
        }
        viewModel.currentLocation.observe(viewLifecycleOwner, ::showLocation)
        observeLocationChangedTooltip(viewModel.locationChanged, TAG_LOCATION_TOOLTIP, R.id.bookLocation, BookTooltipConfig, viewModel::reset)
    }

    override fun onResume() {
        super.onResume()
        viewModel.reloadIfNeeded(false)
    }

    /** Pull to refresh ([RefreshListener]) lands here: loads the tab again. */
    fun setDetailsAndStartViews() {
        viewModel.reloadIfNeeded(true)
    }

    private fun showLocation(location: LocationSelectionEntity) {
        val title = SpannableString(getString(R.string.book_location_title, location.selectedLocationName))
        // The span covers the last name-length characters of the title, where the name sits when
        // the formatted string ends with it; e.g. a 19-character title with an 8-character name
        // gives a span from 11 to 19.
        val start = title.length - location.selectedLocationName.length
        requireView().findViewById<TextView>(R.id.bookLocation).run {
            title.setSpan(NavigateToLocationSpan(this, ContextCompat.getColor(context, R.color.brand), this@BookFragment),
                start, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = title
            // LinkMovementMethod is what makes the clickable span react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // The first location seen only records its id; a later, different id reloads the tab, and
        // the same id again does nothing.
        if (shownLocationId != null && shownLocationId != location.selectedLocationId) viewModel.reloadIfNeeded(true)
        shownLocationId = location.selectedLocationId
    }

    private fun showStaff(topStaff: TopStaff?) {
        val list = requireView().findViewById<LinearLayout>(R.id.bookStaffList)
        // Rows are rebuilt from scratch on each emission, so repeated updates never stack
        // duplicates.
        list.removeAllViews()
        val staff = topStaff?.staffList.orEmpty().map { it.toPresentation() }
        staff.forEach { member ->
            val row = layoutInflater.inflate(R.layout.staff_list_item, list, false)
            row.findViewById<TextView>(R.id.name).text = member.fullName
            member.bindTo(row.findViewById<ImageView>(R.id.picture))
            // Each listener gets the whole mapped list along with the tapped member.
            row.setOnClickListener(StaffClickListener(member, this, staff))
            list.addView(row)
        }
        // An empty or null staff list hides both the section title and the all-staff button.
        val visibility = if (staff.isEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.bookStaffTitle).visibility = visibility
        requireView().findViewById<View>(R.id.bookAllStaff).visibility = visibility
    }

    private fun showServices(topServices: TopServices?) {
        val list = requireView().findViewById<LinearLayout>(R.id.bookServicesList)
        list.removeAllViews()
        topServices?.services.orEmpty().forEach { service ->
            val row = layoutInflater.inflate(R.layout.staff_pricing_option_item, list, false)
            // The callback's id picks the booking url for that service, and the service name
            // becomes the page title instead of the default.
            service.toPresentation().bindTo(row.findViewById(R.id.pricingOptionName), row.findViewById(R.id.lengthAndPrice),
                row.findViewById(R.id.bookAction)) { id, _ -> openBooking(viewModel.getCf2UrlFor(id), service.name) }
            list.addView(row)
        }
    }

    private fun showBookAgain(state: AppointmentState?) {
        val fragment = childFragmentManager.findFragmentByTag(TAG_BOOK_AGAIN)
        // Every past-appointment emission replaces the child with a new one; any other state
        // removes it if present, and with none present nothing happens.
        if (state is AppointmentState.PastAppointment) {
            childFragmentManager.beginTransaction()
                .replace(R.id.bookAgainContainer, BookAgainFragmentFactory.create(state.toPresentation()), TAG_BOOK_AGAIN).commit()
        } else if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * Without a title, the page gets the generic book-an-appointment string.
     */
    private fun openBooking(path: String, title: String = getString(R.string.book_an_appointment)) {
        startActivity(WebCf2Activity.createTitledPathIntent(requireContext(), title, path))
    }
}
