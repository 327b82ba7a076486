/*
 * Supplies the staff profile pages: a services page always, preceded by an about page only when
 * the staff description is not blank. Titles and fragments are built once in init in matching
 * order, so one position indexes both lists. For example, with a description, position 0 is About
 * and position 1 is Services. Only the current fragment is resumed.
 */
package com.galrelor.brandedapp.feature.staff

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.staff.presentation.StaffMemberView

class StaffPagerAdapter(private val staff: StaffMemberView, private val context: Context, fm: FragmentManager)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles: List<String>
    private val fragments: List<Fragment>

    init {
        titles = mutableListOf<String>(context.getString(R.string.services)).apply {
            if (!staff.isDescriptionBlank()) {
                add(0, context.getString(R.string.about))
            }
        }.toList()

        // Fragments are created up front, so getItem returns the same instance for a position on
        // every call.
        fragments = mutableListOf<Fragment>(StaffServicesFragment.newInstance(staff.id)).apply {
            if (!staff.isDescriptionBlank()) {
                add(0, AboutFragment.newInstance())
            }
        }.toList()
    }

    override fun getCount(): Int = fragments.size
    override fun getPageTitle(position: Int): CharSequence = titles[position]
    override fun getItem(position: Int): Fragment = fragments[position]
}
