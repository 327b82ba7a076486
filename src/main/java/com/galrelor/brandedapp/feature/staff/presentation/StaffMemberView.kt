/*
 * Display model for a staff member; lastName stays private and is reachable only through fullName,
 * which NameFormatter rebuilds from both name parts on every read.
 */
package com.galrelor.brandedapp.feature.staff.presentation

import com.galrelor.brandedapp.text.NameFormatter

class StaffMemberView(
    val id: Long,
    val firstName: String,
    private val lastName: String,
    val initials: String,
    val photoUrl: String,
    val description: String
) {
    val fullName: String
        get() = NameFormatter.fullName(firstName, lastName)

    fun isDescriptionBlank(): Boolean {
        return description.isBlank()
    }
}
