package com.galrelor.brandedapp.feature.web.url

/**
 * A type of request based on the request payload value
 *
 * [VERSION] - A request for version information
 *
 * [UNKNOWN] - Anything that isn't a version request
 * */
enum class RequestType {
    /**
     * VersionCallback answers only payloads mapping to VERSION, never UNKNOWN ones.
     */
    VERSION, UNKNOWN
}
