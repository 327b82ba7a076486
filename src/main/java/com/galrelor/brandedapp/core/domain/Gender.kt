/*
 * Fixed set of genders, each with a numeric id, where OTHER uses -1.
 */
package com.galrelor.brandedapp.core.domain

enum class Gender(val id: Long, private val label: String) {
    MALE(1L, "Male"),
    FEMALE(2L, "Female"),
    OTHER(-1L, "Other");
}
