/*
 * Supplies two tabs, all locations and viewed locations, and gives each tab's fragment the same
 * intent and filter flags. Only the current fragment is resumed. The count and the titles both
 * come from tabNames, so adding a title without a matching branch in getItem makes that position
 * throw.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galrelor.branded.vitabeautybar.R

class LocationTabsAdapter(
    fragmentManager: FragmentManager, context: Context, private val intent: Intent?,
    private val includeInactive: Boolean?, private val onlyViewed: Boolean?
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val tabNames = listOf(
        context.getString(R.string.choose_locations_all),
        context.getString(R.string.choose_locations_viewed)
    )

    override fun getCount(): Int = tabNames.size

    override fun getItem(position: Int) = when (position) {
        // The fragments take onlyViewed before includeInactive, which is the reverse of this
        // constructor's order.
        0 -> AllLocationsFragment.newInstance(intent, onlyViewed, includeInactive)
        1 -> ViewedLocationsFragment.newInstance(intent, onlyViewed, includeInactive)
        else -> throw IllegalStateException("Invalid ViewPager index: $position")
    }

    /**
     * Only positions 0 and 1 are valid; any other value throws IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): String = tabNames[position]

    companion object
}
