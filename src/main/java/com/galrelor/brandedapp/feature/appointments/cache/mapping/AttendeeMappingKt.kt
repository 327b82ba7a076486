package com.galrelor.brandedapp.feature.appointments.cache.mapping

import com.galrelor.brandedapp.feature.appointments.domain.AppointmentCancellationRequest
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSlot
import com.galrelor.brandedapp.feature.appointments.repository.cache.GenderPreference
import com.galrelor.brandedapp.feature.appointments.repository.cache.JoinAppointmentPricingOption
import com.galrelor.brandedapp.feature.staff.cache.mapping.toDomain
import org.threeten.bp.OffsetDateTime

/**
 * This is the exact inverse of toCacheStaffType, so the two mappings must stay symmetric for a
 * round trip to return the same value.
 */
internal fun GenderPreference.toDomainStaffType(): AppointmentCancellationRequest =
    when (this) {
        GenderPreference.ANY -> AppointmentCancellationRequest.ANY
        GenderPreference.ANY_FEMALE -> AppointmentCancellationRequest.FEMALE
        GenderPreference.ANY_MALE -> AppointmentCancellationRequest.MALE
        GenderPreference.SPECIFIC -> AppointmentCancellationRequest.STAFF_MEMBER
    }

/**
 * Each staff field takes the first entry of its joined list, or null when the list is empty, which
 * matches the null id written when a slot had no staff member.
 */
internal fun JoinAppointmentPricingOption.toDomainSlot() =
    AppointmentSlot(
        id = appointmentPricingOption.id,
        appointmentId = appointmentPricingOption.appointmentId,
        pricingOptionId = appointmentPricingOption.pricingOptionId,
        bookable = appointmentPricingOption.isBookable,
        staffRequired = appointmentPricingOption.isStaffRequired,
        startDateTime = OffsetDateTime.parse(appointmentPricingOption.startDateTime),
        endDateTime = OffsetDateTime.parse(appointmentPricingOption.endDateTime),
        genderPrefenence = GenderPreference.fromId(appointmentPricingOption.genderPreferenceId)
            .toDomainStaffType(),
        name = appointmentPricingOption.name,
        description = appointmentPricingOption.description,
        primaryStaff = primaryStaff.firstOrNull()?.toDomain(),
        secondaryStaff = secondaryStaff.firstOrNull()?.toDomain(),
    )
