/*
 * Reads staff_id from its navigation arguments and builds StaffDetailViewModel with it. Each
 * successful staff result redraws the header and the tab pager. After the observer is attached, it
 * asks the view model to load the staff member and the category count.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.viewpager.widget.ViewPager
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.staff.presentation.bindTo
import com.galrelor.brandedapp.feature.staff.presentation.mapping.toPresentation
import com.google.android.material.tabs.TabLayout
import org.koin.core.parameter.parametersOf

/**
 * One staff member (argument `staff_id`): the header, then the About and Services tabs. See
 * [R.layout.fragment_staff_detail].
 */
class StaffDetailFragment : Fragment() {

    /**
     * Parsed lazily from the fragment's arguments on first access.
     */
    private val args: StaffDetailFragmentArgs by NavArgsLazy(StaffDetailFragmentArgs::class, StaffDetailArgumentsProvider(this))
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        StaffDetailViewModelStoreProvider(this, null, StaffDetailHomeStateProvider(this)) { parametersOf(args.staffId) }() as StaffDetailViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_staff_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Anything but a Success returns early, keeping the previous header and tabs.
        viewModel.staff.observe(viewLifecycleOwner) { result ->
            val staff = (result as? Result.Success)?.data?.toPresentation() ?: return@observe
            view.findViewById<TextView>(R.id.staffName).text = staff.fullName
            staff.bindTo(view.findViewById<ImageView>(R.id.staffPhoto))
            val pager = view.findViewById<ViewPager>(R.id.staffPager)
            // A new adapter on every success; childFragmentManager makes the tab fragments
            // children of this one, which their requireParentFragment() lookups rely on.
            pager.adapter = StaffPagerAdapter(staff, requireContext(), childFragmentManager)
            view.findViewById<TabLayout>(R.id.staffTabs).setupWithViewPager(pager)
        }
        // Both run on every view creation, after the observer is attached, so their results reach
        // it.
        viewModel.maybeLoadStaff()
        viewModel.maybeLoadCategoryCount()
    }
}
