/*
 * String checks and clean-up that forward to the text module's extensions, imported under aliases;
 * each one takes the receiver string as it is.
 */
package com.galrelor.brandedapp.util.extension.text

import com.galrelor.brandedapp.text.isValidEmail as validEmail
import com.galrelor.brandedapp.text.isValidPasswordFormat as validPasswordFormat
import com.galrelor.brandedapp.text.isValidPhoneNumber as validPhoneNumber
import com.galrelor.brandedapp.text.onlyDigits as digits
import com.galrelor.brandedapp.text.validateLength as lengthWithin

fun String.isValidEmail(): Boolean = validEmail()

fun String.isValidPasswordFormat(): Boolean = validPasswordFormat()

fun String.isValidPhoneNumber(): Boolean = validPhoneNumber()

/**
 * Returns a new String rather than a Boolean, unlike the checks around it.
 */
fun String.onlyDigits(): String = digits()

/**
 * The limit is inclusive.
 */
fun String.validateLength(length: Int): Boolean = lengthWithin(length)
