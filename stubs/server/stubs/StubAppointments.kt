// Appointment endpoints of the stand-in for the business's booking API server (see StubServer.kt), used by
// the tests and the start command: a signed-in customer's appointments (filtered, sorted and paged as the
// request asks), one appointment, its cancellation info, confirm and cancel, all computed from StubData.
package stubs

import com.squareup.moshi.Moshi
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

internal class StubAppointments(private val data: StubData, private val tokens: StubTokens) {
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /** `v4.1/customer/customer/{customer_id}/appointments`: only the token's own customer may ask. */
    fun list(authorization: String?, customerId: String, query: Map<String, String>): StubReply {
        val customer = customerOf(authorization) ?: return unauthorized()
        if (customer.isEmpty() || customer != customerId) return envelope(403, message = "the token is not this customer's")
        val (from, to) = listOf("fromStartDate", "toStartDate").map { key ->
            query[key]?.let { text ->
                try { OffsetDateTime.parse(text.replace(' ', '+')) } catch (e: DateTimeParseException) {
                    return envelope(400, message = "$key must be an ISO date-time with offset")
                }
            }
        }
        val page = query["pageNumber"]?.toIntOrNull() ?: 1
        val count = query["count"]?.toIntOrNull() ?: 20
        if (page < 1 || count !in 1..100) return envelope(400, message = "pageNumber must be 1 or more and count 1 to 100")
        if (query["sortBy"] != null && query["sortBy"] != "StartDateTime") return envelope(400, message = "sortBy must be StartDateTime")
        val descending = when (query["sortDirection"] ?: "ascending") {
            "ascending" -> false
            "descending" -> true
            else -> return envelope(400, message = "sortDirection must be ascending or descending")
        }
        val onlyActive = listOf("only_active", "onlyActiveAppointments").any { query[it].toBoolean() }
        val found = data.appointments.filter { a ->
            a.customerId.toString() == customer && (!onlyActive || a.statusId !in INACTIVE) &&
                (from == null || !a.start.toOffsetDateTime().isBefore(from)) &&
                (to == null || !a.start.toOffsetDateTime().isAfter(to))
        }.sortedBy { it.start }.let { if (descending) it.reversed() else it }
        val pageItems = found.drop((page - 1) * count).take(count)
        return envelope(200, "Appointments" to pageItems.map(::appointmentJson), "TotalResults" to found.size)
    }

    /** `v4.1/customer/appointment/{appointment_id}` */
    fun one(authorization: String?, id: String): StubReply = withOwn(authorization, id.toLongOrNull()) { a ->
        envelope(200, "Appointment" to appointmentJson(a))
    }

    /** The late-cancel policy applies within [StubData.lateCancelHours] of the start. */
    fun cancellationInfo(authorization: String?, id: String): StubReply = withOwn(authorization, id.toLongOrNull()) { a ->
        envelope(200, "IsCancellationPolicyApplicable" to lateCancel(a), "IsAlreadyCancelled" to (a.statusId == CANCELLED))
    }

    /** Body `{"ID": n}`: a booked appointment that has not started becomes confirmed. */
    fun confirm(authorization: String?, body: String): StubReply = withOwn(authorization, bodyId(body)) { a ->
        when {
            a.statusId == CONFIRMED -> Unit
            !confirmable(a) -> return@withOwn refused(409, "This appointment can't be confirmed.")
            else -> a.statusId = CONFIRMED
        }
        envelope(200, "Appointment" to appointmentJson(a))
    }

    /** Body `{"ID": n}`: cancels an appointment that has not started, where its location allows cancelling. */
    fun cancel(authorization: String?, body: String): StubReply = withOwn(authorization, bodyId(body)) { a ->
        val location = data.location(a.locationId)?.second
        when {
            a.statusId == CANCELLED -> return@withOwn refused(409, "This appointment is already cancelled.")
            !a.start.isAfter(ZonedDateTime.now()) -> return@withOwn refused(409, "This appointment has already started.")
            location?.allowCancelAppointments != true -> return@withOwn refused(403, "This location does not allow cancelling online.")
        }
        a.statusId = CANCELLED
        envelope(200, "Appointment" to appointmentJson(a))
    }

    private fun confirmable(a: StubAppointment) = a.statusId == BOOKED && a.start.isAfter(ZonedDateTime.now())

    private fun lateCancel(a: StubAppointment) = Duration.between(ZonedDateTime.now(), a.start).toMinutes() < data.lateCancelHours * 60L

    private fun bodyId(body: String): Long? =
        ((runCatching { json.fromJson(body) }.getOrNull() as? Map<*, *>)?.get("ID") as? Number)?.toLong()

    /** The token's customer id ("" for a token without a customer), or null when the token is not valid. */
    private fun customerOf(authorization: String?): String? =
        tokens.verifyBearer(authorization)?.let { it["customer_id"] as? String ?: "" }

    private fun withOwn(authorization: String?, id: Long?, block: (StubAppointment) -> StubReply): StubReply {
        val customer = customerOf(authorization) ?: return unauthorized()
        if (customer.isEmpty()) return envelope(403, message = "a customer's token is required")
        if (id == null) return envelope(400, message = "an appointment id is required")
        val appointment = data.appointments.find { it.id == id && it.customerId.toString() == customer }
            ?: return envelope(404, message = "unknown appointment '$id'")
        return block(appointment)
    }

    private fun appointmentJson(a: StubAppointment): Map<String, Any?> {
        var at = a.start
        return mapOf(
            "ID" to a.id, "LocationID" to a.locationId, "Confirmable" to confirmable(a),
            "IsCancelled" to (a.statusId == CANCELLED), "IsNoShow" to (a.statusId == NO_SHOW),
            "Status" to mapOf("ID" to a.statusId, "Name" to STATUS_NAMES[a.statusId]),
            "StartDateTimeOffset" to time(a.start), "EndDateTimeOffset" to time(a.end),
            "FinalTotal" to price(a.total, a.currency),
            "AppointmentTreatments" to a.services.map { s ->
                val start = at.also { at = at.plusMinutes(s.minutes.toLong()) }
                mapOf(
                    "ID" to s.id, "AppointmentID" to a.id, "StartDateTimeOffset" to time(start),
                    "EndDateTimeOffset" to time(at), "EmployeeWasRequested" to s.staffRequested,
                    "GenderPreferenceFemale" to null,
                    "Treatment" to mapOf(
                        "ID" to s.serviceId, "AllowCustomersToBookOnline" to s.bookableOnline, "Description" to s.description,
                        "IsActive" to true, "IsDeleted" to false, "Name" to s.name, "Price" to price(s.price, a.currency),
                        "TreatmentDuration" to s.minutes, "DoesNotRequireStaff" to false,
                    ),
                    "Employee" to s.staff?.let { e ->
                        mapOf("ID" to e.id, "LocationID" to a.locationId, "FirstName" to e.firstName, "LastName" to e.lastName,
                            "Type" to 1, "Gender" to mapOf("ID" to e.genderId, "Name" to if (e.genderId == 2) "Female" else "Male"))
                    },
                    "Employee2" to null,
                )
            },
        )
    }

    private fun time(t: ZonedDateTime) = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(t.toOffsetDateTime())

    private fun price(amount: Double, currency: String) = mapOf("Amount" to amount, "CurrencyCode" to currency)

    /** The v4.1 envelope (ArgumentErrors, ErrorCode, ErrorMessage, IsSuccess), as StubServer answers it. */
    private fun envelope(status: Int, vararg fields: Pair<String, Any?>, message: String? = null, code: Int = status) = StubReply(status,
        mapOf(*fields) + mapOf("ArgumentErrors" to null, "ErrorCode" to if (message == null) 0 else code,
            "ErrorMessage" to message, "IsSuccess" to (message == null)))

    /** A refusal the app gets to read: Retrofit hands over the envelope of 2xx answers only. */
    private fun refused(code: Int, message: String) = envelope(200, message = message, code = code)

    private fun unauthorized() = StubReply(401, mapOf("error" to "invalid_token", "error_description" to "missing, invalid or expired bearer token"),
        mapOf("WWW-Authenticate" to "Bearer error=\"invalid_token\""))

    companion object {
        const val BOOKED = 2
        const val CONFIRMED = 3
        const val CANCELLED = 6
        const val NO_SHOW = 7
        private val INACTIVE = setOf(CANCELLED, NO_SHOW)
        private val STATUS_NAMES = mapOf(1 to "Incomplete", 2 to "Booked", 3 to "Confirmed", 4 to "Checked in",
            5 to "Paid", 6 to "Cancelled", 7 to "No show", 8 to "Completed", 9 to "Checked out")
    }
}
