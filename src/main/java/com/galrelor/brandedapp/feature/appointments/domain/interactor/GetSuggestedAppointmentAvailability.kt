/*
 * Works out which PricingOption applies to a stored appointment, given its id.
 * fetchAvailabilityById loads the appointment and takes its first slot; when that slot has a
 * treatment, it loads staff for the location and treatment. resolveAvailabilityStream then answers
 * from the staff list alone when it is empty. Otherwise it fetches the location's booking settings
 * and lets resolvePricingOption compare the slot's staff against the list.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.appointments.domain.Appointment2
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSlot
import com.galrelor.brandedapp.feature.appointments.domain.PricingOption
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentParam
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffParam
import com.galrelor.brandedapp.feature.staff.repository2.StaffRepository
import io.reactivex.Observable

/**
 * Getting suggested appointment availability is a little bit tricky because we must incorporate more business logic to
 * fetch additional pricing data or if an appointment has staff assigned
 */
class GetSuggestedAppointmentAvailability(
    private val getAppointment: FetchAppointments,
    private val getBookingSettings: GetLocationBookingSettings,
    private val staffRepository: StaffRepository
) : Executable<Long?, Observable<PricingOption>> {

    /**
     * Returns a ready answer only for an empty staff list: UNAVAILABLE when the slot itself is
     * unavailable, and PRICING_OPTION_NO_STAFF otherwise. Null means staff exist and the caller
     * must consult booking settings.
     */
    private fun noStaffAvailability(
        appointmentSlot: AppointmentSlot,
        availableStaffList: List<StaffEntity>
    ): Observable<PricingOption>? {
        return if (availableStaffList.isEmpty()) {
            if (appointmentSlot.isUnavailable()) {
                Observable.just(PricingOption.UNAVAILABLE)
            } else {
                Observable.just(PricingOption.PRICING_OPTION_NO_STAFF)
            }
        } else null
    }

    /**
     * Checks run in order, so a location that does not allow selecting staff wins even when the
     * slot has staff. Example: slot staff id 7 with available ids [3, 7] gives SAME_STAFF, with
     * [3] gives ALTERNATE_STAFF, and no slot staff gives NEW_STAFF.
     */
    private fun resolvePricingOption(
        bookingSetting: LocationBookingSettingsEntity,
        appointmentSlot: AppointmentSlot,
        availableStaffList: List<StaffEntity>
    ): PricingOption {
        if (!bookingSetting.selectStaff) {
            return PricingOption.PRICING_OPTION_UNSELECTABLE_STAFF
        }

        val assignedStaff = appointmentSlot.staff
        if (assignedStaff == null) {
            return PricingOption.PRICING_OPTION_NEW_STAFF
        }

        return if (availableStaffList.any { staff -> staff.id == assignedStaff.id }) {
            PricingOption.PRICING_OPTION_SAME_STAFF
        } else {
            PricingOption.PRICING_OPTION_ALTERNATE_STAFF
        }
    }

    private fun resolveAvailabilityStream(
        appointment: Appointment2,
        appointmentSlot: AppointmentSlot,
        availableStaffList: List<StaffEntity>
    ): Observable<PricingOption> {
        // The booking-settings request is only made when noStaffAvailability returns null, so an
        // empty staff list never triggers it.
        return noStaffAvailability(
            appointmentSlot,
            availableStaffList
        ) ?: getBookingSettings
            .execute(appointment.location.id)
            .flatMap { bookingSettings ->
                Observable.just(
                    resolvePricingOption(
                        bookingSettings,
                        appointmentSlot,
                        availableStaffList
                    )
                )
            }
    }

    /**
     * Unlike AppointmentPagingFactory, a null id is reported through the stream as an error rather
     * than thrown.
     */
    override fun execute(id: Long?): Observable<PricingOption> =
        if (id != null) {
            fetchAvailabilityById(id)
        } else {
            Observable.error(IllegalArgumentException())
        }

    fun fetchAvailabilityById(id: Long): Observable<PricingOption> {
        val getAppointmentParam = GetAppointmentParam(
            id,
            Setting.Disabled
        )

        return getAppointment.execute(getAppointmentParam)
        .flatMap { appointment: Appointment2 ->
            if (appointment.slots.isEmpty()) {
                // An appointment without slots maps straight to UNAVAILABLE without any staff or
                // settings request.
                Observable.just(PricingOption.UNAVAILABLE)
            } else {
                // Only the first slot decides the result; any further slots are ignored.
                val appointmentSlot = appointment.slots.first()

                if (appointmentSlot.hasTreatment()) {
                    // Staff are looked up for the appointment's location and the slot's treatment,
                    // and only the results list of that response is passed on.
                    staffRepository.findStaff(
                        Setting.Disabled,
                        FindStaffParam(
                            0,
                            locationId = appointment.location.id,
                            treatmentId = appointmentSlot.treatmentId.toInt()
                        )
                    ).flatMap { availableStaffList ->
                        resolveAvailabilityStream(appointment, appointmentSlot, availableStaffList.results)
                    }
                } else {
                    // A slot without a treatment gives UNAVAILABLE without querying staff or
                    // booking settings.
                    Observable.just(PricingOption.UNAVAILABLE)
                }
            }
        }
    }
}
