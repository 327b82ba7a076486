/*
 * Holds fixed key, identifier and token strings as read-only instance properties with literal
 * values.
 */
package com.galrelor.brandedapp.config.constants

class ConstantStrings {
    val primaryKey = "YOUR_PRIMARY_KEY"
    val secondaryKey = "YOUR_SECONDARY_KEY"

    val clientId = "YOUR_CLIENT_ID"
    val appId = "YOUR_APP_ID"
    val secretToken = "YOUR_SECRET_TOKEN"
    val apiKey = "YOUR_API_KEY"
    val trackingId = "YOUR_TRACKING_ID"
}
