/*
 * Holds a state's full name, which StateComparator sorts by, and its code.
 */
package com.galrelor.brandedapp.feature.location.distance

data class StateEntity(
    val fullName: String,
    val code: String
)
