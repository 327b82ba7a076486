/*
 * Exception for an expired session that carries no message and no cause.
 */
package com.galrelor.brandedapp.feature.login.token.failure

class SessionExpiredException : Exception()
