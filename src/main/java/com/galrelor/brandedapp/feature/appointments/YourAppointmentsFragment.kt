package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class YourAppointmentsFragment : Fragment() {
    /**
     * Both delegates resolve lazily, on first access, not at construction.
     */
    private val args by navArgs<YourAppointmentsFragmentArgs>()
    private val viewModel by viewModel<AppointmentsViewModelHolder>()

    /**
     * Upcoming and past tabs over a pager; args.startingTab picks the tab shown first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabs = TabLayout(context)
        val pager = ViewPager(context).apply {
            id = View.generateViewId()
            adapter = AppointmentsPagerAdapter(context, childFragmentManager)
            currentItem = args.startingTab
        }
        tabs.setupWithViewPager(pager)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
