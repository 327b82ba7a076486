/*
 * String to Uri helpers for map, phone and email links, each forwarding to an aliased function in
 * another package.
 */
package com.galrelor.brandedapp.common.util.text

import android.net.Uri
import com.galrelor.brandedapp.text.toEmailUri as emailUri
import com.galrelor.brandedapp.text.toMapUri as mapUri
import com.galrelor.brandedapp.text.toTelUri as telUri

fun String.toMapUri(): Uri = mapUri()

fun String.toTelUri(): Uri = telUri()

fun String.toEmailUri(): Uri = emailUri()
