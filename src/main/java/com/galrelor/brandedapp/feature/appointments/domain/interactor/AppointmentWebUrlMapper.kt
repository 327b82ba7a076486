/*
 * Builds a booking web URL string by choosing a path on WebUrls and joining it to the base URL
 * resolved for the param's accountName. A null param yields an empty string, not an error.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.appointments.params.appointments.BookServiceUrlParam
import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.galrelor.brandedapp.feature.web.url.withBaseUrl

class AppointmentWebUrlMapper(
        private val cf2Repository: WebUrls
) : Executable<BookServiceUrlParam, String> {

    override fun execute(param: BookServiceUrlParam?): String {
        return param?.run {
            // For example, serviceId set, staffId null and selectStaff false picks
            // studioPath(serviceId); with no serviceId, staffId and selectStaff are ignored.
            val path =
                if (serviceId == null) {
                    cf2Repository.platformName()
                } else if (staffId == null) {
                    if (selectStaff) {
                        cf2Repository.pathFor(serviceId)
                    } else {
                        cf2Repository.studioPath(serviceId)
                    }
                } else {
                    cf2Repository.rangePath(serviceId, staffId)
                }
            path.withBaseUrl(cf2Repository.resolveUrl(accountName)).toString()
        } ?: ""
    }
}
