/*
 * Holds one day label and its hours text as plain strings.
 */
package com.galrelor.brandedapp.feature.location.view

class DayHours(val day: String, val hour: String)
