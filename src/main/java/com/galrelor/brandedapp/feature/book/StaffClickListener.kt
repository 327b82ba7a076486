/*
 * Opens the tapped staff member's screen through a deep link with default animations.
 */
package com.galrelor.brandedapp.feature.book

import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import com.galrelor.brandedapp.feature.staff.presentation.StaffMemberView
import com.galrelor.brandedapp.framework.android.navigation.navigateWithDefaultAnimations

internal class StaffClickListener(
    private val staffMember: StaffMemberView, private val fragment: BookFragment,
    private val list: List<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.findNavController().navigateWithDefaultAnimations(
            Uri.parse(
                "brandedapp://staff/${staffMember.id}"
            )
        )
    }
}
