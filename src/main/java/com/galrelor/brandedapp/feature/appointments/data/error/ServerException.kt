package com.galrelor.brandedapp.feature.appointments.data.error

/**
 * The server failed to handle a request (as opposed to rejecting it).
 */
class ServerException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
