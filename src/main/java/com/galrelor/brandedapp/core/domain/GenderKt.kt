/*
 * Maps a numeric id back to a Gender, so any id other than 1 or 2 yields OTHER and lookup never
 * fails.
 */
package com.galrelor.brandedapp.core.domain

fun genderFromId(id: Long): Gender = when (id) {
    1L -> Gender.MALE
    2L -> Gender.FEMALE
    else -> Gender.OTHER
}
