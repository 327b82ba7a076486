/*
 * Two String to Uri helpers that forward to toMapUri and toTelUri.
 */
package com.galrelor.brandedapp.common.extensions.uri

import android.net.Uri
import com.galrelor.brandedapp.text.toMapUri
import com.galrelor.brandedapp.text.toTelUri

/**
 * A maps directions link to this address.
 */
fun String.directionsUri(): Uri = toMapUri()

fun String.toPhoneNumberUri(): Uri = toTelUri()
