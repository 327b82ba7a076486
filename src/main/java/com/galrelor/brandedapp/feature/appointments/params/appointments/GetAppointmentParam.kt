/*
 * Identifies one appointment by id, with an optional Setting source that defaults to null.
 */
package com.galrelor.brandedapp.feature.appointments.params.appointments

import com.galrelor.brandedapp.core.domain.setting.Setting

data class GetAppointmentParam(
    val id: Long,
    val source: Setting? = null
)
