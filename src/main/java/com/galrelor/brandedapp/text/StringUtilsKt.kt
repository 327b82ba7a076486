/*
 * Provides String extensions for validating form input, taking initials, stripping non-digits and
 * building map, phone and email URIs.
 */
package com.galrelor.brandedapp.text

import android.net.Uri
import java.util.regex.Pattern

/**
 * True when the length is at most the limit, so an empty string always passes.
 */
fun String.validateLength(length: Int) = this.length <= length

/**
 * Gives the first character uppercased as a one-character string, or "" for empty input.
 */
fun String.initial(): String = if (this.isNotEmpty()) "${this[0].uppercaseChar()}" else ""

fun String.onlyDigits(): String = replace("[^\\d]".toRegex(), "")

fun String.isValidEmail(): Boolean {
    val email = this
    var emailRegex = ""
    emailRegex += "^[a-zA-Z0-9]"
    emailRegex += "[a-zA-Z0-9_\\.\\+\\-]*@"
    emailRegex += "[a-zA-Z0-9\\-]+\\."
    emailRegex += "[a-zA-Z0-9\\-\\.]+$"
    val emailPattern = Pattern.compile(emailRegex)
    return emailPattern.matcher(email).matches()
}

fun String.isValidPhoneNumber(): Boolean {
    // Only digits are counted, so "(555) 123-4567" yields 10 digits and passes. The test for a
    // leading 1 or 0 reads the raw string.
    return onlyDigits().length == 10 && !(startsWith("1") || startsWith("0"))
}

/**
 * Builds a maps directions URL with this string, query-encoded, as the destination.
 */
fun String.toMapUri(): Uri =
    Uri.parse("https://www.google.com/maps/dir/")
        .buildUpon()
        .appendQueryParameter("api", "1")
        .appendQueryParameter("destination", this)
        .build()

fun String.toTelUri(): Uri = Uri.fromParts("tel", this, null)

fun String.toEmailUri(): Uri = Uri.fromParts("mailto", this, null)

fun String.isValidPasswordFormat(): Boolean {
    val password = this

    // Password must have at least eight characters, at least one letter and one number
    val passwordRegex = "^(?=.*[a-zA-Z])(?=.*\\d.*)[a-zA-Z0-9\\S]{8,}$"
    val pattern = Pattern.compile(passwordRegex)
    return pattern.matcher(password).matches()
}
