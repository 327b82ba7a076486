/*
 * Maps a staff entity to StaffMemberView; NameFormatter computes the initials once here from both
 * name parts, and profileDescription becomes the view's description.
 */
package com.galrelor.brandedapp.feature.staff.presentation.mapping

import com.galrelor.brandedapp.text.NameFormatter
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import com.galrelor.brandedapp.feature.staff.presentation.StaffMemberView

fun StaffEntity.toPresentation(): StaffMemberView {
    return StaffMemberView(
        id = id,
        firstName = firstName,
        lastName = lastName,
        initials = NameFormatter.initials(firstName, lastName),
        photoUrl = photoUrl,
        description = profileDescription
    )
}
