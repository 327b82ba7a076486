/*
 * Shows the opening hours of the selected location as a list of rows built by hand. The view
 * model's load starts once in onCreate, and the view only observes its hours LiveData. Each
 * emission hides the loading view and shows the error view only for an error. It then rebuilds
 * every row from a successful result, so repeated emissions never stack rows.
 */
package com.galrelor.brandedapp.feature.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.common.ui.navigation.setupWithNavControllerTopDestinations
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.location.presentation.mapper.toPresentation
import com.galrelor.brandedapp.ui.common.extensions.withTitleRes

/**
 * The selected location's opening hours, one row per day (destination businessHoursFragment).
 */
class BusinessHoursFragment : Fragment(R.layout.fragment_business_hours) {

    /**
     * Built on first use without locking, so it must first be read on the main thread. The
     * provider's result is cast, so a view model of another type fails here with a
     * ClassCastException.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        BusinessHoursViewModelLazyProvider(this, null, FragmentScopeFactory(this), null)() as LocationHoursViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once per fragment: every loadHours call adds another subscription.
        viewModel.loadHours()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.app_toolbar).apply {
            setupWithNavControllerTopDestinations(findNavController())
            withTitleRes(R.string.business_hours_title)
        }

        // Tied to the view's lifecycle, so a recreated view gets a new observer. LiveData then
        // delivers the last result again, and the rows are rebuilt from it.
        viewModel.hours.observe(viewLifecycleOwner) { result ->
            view.findViewById<View>(R.id.businessHoursLoading).visibility = View.GONE
            view.findViewById<View>(R.id.businessHoursError).visibility =
                if (result is Result.Error) View.VISIBLE else View.GONE
            val list = view.findViewById<LinearLayout>(R.id.businessHoursList)
            // Cleared on every emission, errors included, so a failed reload leaves no rows from
            // an earlier success.
            list.removeAllViews()
            if (result is Result.Success) {
                result.data.toPresentation(requireContext()).forEach { day ->
                    LayoutInflater.from(list.context).inflate(R.layout.item_business_hours, list, false).apply {
                        findViewById<TextView>(R.id.businessHoursDay).text = day.day
                        findViewById<TextView>(R.id.businessHoursTime).text = day.hour
                        list.addView(this)
                    }
                }
            }
        }
    }
}
