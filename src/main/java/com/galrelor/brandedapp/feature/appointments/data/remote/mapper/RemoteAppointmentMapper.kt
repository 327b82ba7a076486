/*
 * Builds the domain Appointment2 from a remote Appointment and a location the caller supplies.
 * Along the way it converts the total, the status, the two times and each nested treatment.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.mapper

import com.galrelor.brandedapp.core.domain.PriceEntity
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.galrelor.brandedapp.feature.appointments.domain.Appointment2
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import org.threeten.bp.OffsetDateTime
import java.math.BigDecimal
import java.util.Currency

fun Appointment.toDomain(location: LocationEntity): Appointment2 {
    // FinalTotal, its currency code and its amount are all required; if any one is missing,
    // IllegalStateException is thrown. Currency.getInstance also throws for a code it does not
    // recognise.
    val price = FinalTotal?.let {
        val currencyCode = it.currencyCode ?: throw IllegalStateException("No suitable CurrencyCode found")
        val priceDouble = it.amount ?: throw IllegalStateException("No suitable Price found")
        // BigDecimal.valueOf goes through the double's shortest decimal string, so an amount of
        // 12.5 stays 12.5 rather than becoming a long binary expansion.
        PriceEntity(BigDecimal.valueOf(priceDouble), Currency.getInstance(currencyCode))
    } ?: throw IllegalStateException("No suitable CurrencyCode found")
    val status = Status.toDomain()
    val start = OffsetDateTime.parse(StartDateTimeOffset ?: "")
    val end = OffsetDateTime.parse(EndDateTimeOffset ?: "")
    val appointmentTreatments = AppointmentTreatments?.map {
        it.toDomain()
    } ?: emptyList()
    // A missing Confirmable counts as not confirmable.
    val confirmable = Confirmable ?: false
    return Appointment2(
        this@toDomain.ID,
        price,
        location,
        status,
        start,
        end,
        appointmentTreatments,
        confirmable
    )
}
