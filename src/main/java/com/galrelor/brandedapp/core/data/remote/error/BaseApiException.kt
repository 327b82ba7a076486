package com.galrelor.brandedapp.core.data.remote.error

/**
 * Base exception class for API errors.
 */
abstract class BaseApiException(message: String? = null) : RuntimeException(message)
