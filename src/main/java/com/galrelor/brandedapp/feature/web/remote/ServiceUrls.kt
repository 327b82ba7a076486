package com.galrelor.brandedapp.feature.web.remote

import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.galrelor.brandedapp.feature.web.url.asPathSegments
import okhttp3.HttpUrl

/**
 * Every URL starts from a fresh builder of baseUrl, so none of these calls change it.
 */
class ServiceUrls(private val baseUrl: HttpUrl) : WebUrls {

    override val rootUrl: HttpUrl get() = baseUrl

    override val basePath: String get() = rootUrl.newBuilder().c("buy").c("series").build().asPathSegments()

    override val locale: String get() = rootUrl.newBuilder().c("buy").build().asPathSegments()

    override val clientId: String get() = rootUrl.newBuilder().c("buy").c("membership").build().asPathSegments()

    override val appVersion: String get() = rootUrl.newBuilder().c("buy").c("gift-certificate").build().asPathSegments()

    override val platformName: String get() = rootUrl.newBuilder().c("service-menu").build().asPathSegments()

    override fun pathFor(id: Long): String = id.selectStaffEndpoint().asPathSegments()

    override fun urlFor(accountName: String): HttpUrl =
        resolveUrl(accountName).newBuilder().c("account").c("profile").build()

    /**
     * For serviceId 12 and providerId 7, the strings passed to c are, in order: service, 12, -,
     * availability, provider, 7.
     */
    override fun rangePath(serviceId: Long, providerId: Long): String =
        serviceId.availabilityEndpoint().newBuilder().c("provider").c("$providerId").build().asPathSegments()

    override fun idPath(id: Long): String =
        id.buildServiceUrl().asPathSegments()

    override fun studioPath(id: Long): String =
        id.availabilityEndpoint().asPathSegments()

    /**
     * Shared start for urlFor and buildUrl, which add their own strings after accountName.
     */
    override fun resolveUrl(accountName: String): HttpUrl =
        rootUrl.newBuilder().c("location").c(accountName).build()

    override fun buildUrl(accountName: String): HttpUrl =
        resolveUrl(accountName).newBuilder().c("cancellation-policy").build()

    private fun Long.availabilityEndpoint(): HttpUrl = this.buildServiceUrl().newBuilder().c("availability").build()

    private fun Long.selectStaffEndpoint(): HttpUrl = this.buildServiceUrl().newBuilder().c("select-staff").build()

    /**
     * Shared base for idPath, studioPath, pathFor and rangePath, so changing it moves all four.
     */
    private fun Long.buildServiceUrl(): HttpUrl = rootUrl.newBuilder().c("service").c("$this").c("-").build()
}
