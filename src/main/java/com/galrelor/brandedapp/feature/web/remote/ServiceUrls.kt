/*
 * Builds the web app's page URLs by appending fixed path segments to one base URL, and turns most
 * of them into path strings with asPathSegments. Service pages share one prefix built by
 * buildServiceUrl. Account pages share the location prefix from resolveUrl.
 */
package com.galrelor.brandedapp.feature.web.remote

import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.galrelor.brandedapp.feature.web.url.asPathSegments
import okhttp3.HttpUrl

class ServiceUrls(private val baseUrl: HttpUrl) : WebUrls {

    override val rootUrl: HttpUrl get() = baseUrl

    override fun basePath(): String = rootUrl.newBuilder().addPathSegment("buy").addPathSegment("series").build().asPathSegments()

    override fun locale(): String = rootUrl.newBuilder().addPathSegment("buy").build().asPathSegments()

    override fun clientId(): String = rootUrl.newBuilder().addPathSegment("buy").addPathSegment("membership").build().asPathSegments()

    override fun appVersion(): String = rootUrl.newBuilder().addPathSegment("buy").addPathSegment("gift-certificate").build().asPathSegments()

    override fun platformName(): String = rootUrl.newBuilder().addPathSegment("service-menu").build().asPathSegments()

    /**
     * Returns the same service-menu path as platformName.
     */
    override fun name(): String = platformName()

    /**
     * Resolves to service/{id}/-/select-staff under the base URL.
     */
    override fun pathFor(id: Long): String = id.selectStaffEndpoint().asPathSegments()

    override fun urlFor(accountName: String): HttpUrl =
        resolveUrl(accountName).newBuilder().addPathSegment("account").addPathSegment("profile").build()

    /**
     * For serviceId 7 and providerId 3, the URL ends in service/7/-/availability/provider/3 before
     * conversion.
     */
    override fun rangePath(serviceId: Long, providerId: Long): String =
        serviceId.availabilityEndpoint().newBuilder().addPathSegment("provider").addPathSegment("$providerId").build().asPathSegments()

    override fun idPath(id: Long): String =
        id.buildServiceUrl().asPathSegments()

    override fun studioPath(id: Long): String =
        id.availabilityEndpoint().asPathSegments()

    /**
     * addPathSegment percent-encodes the name, so a slash in accountName stays inside one segment.
     */
    override fun resolveUrl(accountName: String): HttpUrl =
        rootUrl.newBuilder().addPathSegment("location").addPathSegment(accountName).build()

    override fun buildUrl(accountName: String): HttpUrl =
        resolveUrl(accountName).newBuilder().addPathSegment("cancellation-policy").build()

    private fun Long.availabilityEndpoint(): HttpUrl = this.buildServiceUrl().newBuilder().addPathSegment("availability").build()

    private fun Long.selectStaffEndpoint(): HttpUrl = this.buildServiceUrl().newBuilder().addPathSegment("select-staff").build()

    /**
     * The literal hyphen segment sits between the id and every page suffix.
     */
    private fun Long.buildServiceUrl(): HttpUrl = rootUrl.newBuilder().addPathSegment("service").addPathSegment("$this").addPathSegment("-").build()
}
