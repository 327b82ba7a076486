/*
 * Builds initials and full display names from first and last names, trimming each name first.
 */
package com.galrelor.brandedapp.text

object NameFormatter {

    fun initials(firstName: String, lastName: String): String {
        return firstName.trim().initial() + lastName.trim().initial()
    }

    fun fullName(firstName: String, lastName: String): String {
        // The outer trim drops the separating space when either name is blank, so ("Ann", " ")
        // gives "Ann".
        return "${firstName.trim()} ${lastName.trim()}".trim()
    }
}
