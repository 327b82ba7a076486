/*
 * Backs a two-tab pager of upcoming and past appointment lists, where only the visible fragment is
 * moved to the resumed state.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galrelor.branded.vitabeautybar.R

class AppointmentsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = listOf(
        context.getString(R.string.appointments_upcoming),
        context.getString(R.string.appointments_past)
    )

    /**
     * Both fragments are created once with the adapter and returned by position, so titles and
     * fragments must stay in matching order.
     */
    private val fragments = listOf(
        AppointmentsListFragment.newInstance(),
        PastAppointmentsListFragment.newInstance()
    )

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int) = titles[position]

    override fun getItem(position: Int): Fragment = fragments[position]
}
