package com.galrelor.brandedapp.feature.location.data.repository

/**
 * The device's own location could not be had (no permission or no last known fix).
 */
class LocationUnavailableException(message: String? = null) : Exception(message)
