/*
 * Holds a resource string and an optional Version, converted to and from JSON with Moshi.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param.version

import com.galrelor.brandedapp.feature.web.data.webtunnel.result.version.Version
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionData(val parameters: Version?, val resource: String)
