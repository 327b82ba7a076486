/*
 * Closed set of login failures; only DuplicateEmailError fills the shared message, while the other
 * three keep their value and leave message null.
 */
package com.galrelor.brandedapp.feature.login.auth

sealed class LoginError2(val message: String? = null) {

    class ApiErrorCode(val code: Int): LoginError2()

    class ApiErrorStatus(private val status: Int): LoginError2()

    class MessageError(private val error: String): LoginError2()

    class DuplicateEmailError: LoginError2("The studio has multiple instances of the user's email address in their database.")
}
