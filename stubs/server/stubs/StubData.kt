// Data behind the stand-in for the business's booking API server (see StubServer.kt), used by the
// tests and the start command. It is read from the class path resource /stub-data.json
// (stubs/data/stub-data.json) into plain mutable Kotlin objects, so a test can change any of it
// before or while the app runs. Every answer of the server is computed from these objects.
package stubs

import com.squareup.moshi.Moshi
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class StubClient(var id: String, var secret: String, var groupUuid: String)

class StubAuth(
    var issuer: String, var audience: String, var signingKey: String, var tokenLifetimeSeconds: Int,
    var refreshTokenLifetimeSeconds: Int, var maxLoginAttempts: Int, var lockoutSeconds: Int,
    var requireSubscriptionKey: Boolean, val subscriptionKeys: MutableList<String>,
    val clients: MutableList<StubClient>,
)

/** Version rules for one app key, as answered by `api/config`. */
class StubApp(
    var key: String, val platforms: MutableList<String>, var accessAllowed: Boolean,
    var minimumVersion: String, var latestVersion: String, var storeUrl: String, var updateTitle: String,
    var updateBody: String, var blockedTitle: String, var blockedBody: String,
)

class StubLocation(
    var id: Int, var name: String, var accountName: String, var description: String, var email: String,
    var phone: String, var website: String, var street1: String, var street2: String, var city: String,
    var state: String, var zip: String, var countryId: Int, var countryName: String, var latitude: Double,
    var longitude: Double, var currency: String, var locale: String, var timeZone: String,
    var brandedAppEnabled: Boolean,
    /** Opening and closing time per weekday; a day that is absent is closed. */
    val hours: MutableMap<DayOfWeek, Pair<LocalTime, LocalTime>>,
    /** Names out of [MENU_ITEM_TYPES] that this location sells. */
    val menuItemTypes: MutableSet<String>, var selectTechnician: Boolean,
    var allowCancelAppointments: Boolean, var externalEcommerceLink: String?,
    val socialMediaAccounts: MutableList<StubSocialAccount>,
)

/** A social media account of the brand (the group) or of one location. */
class StubSocialAccount(var name: String, var link: String, var handle: String)

class StubGroup(
    var uuid: String, var accountName: String, var brandId: String, val locations: MutableList<StubLocation>,
    val socialMediaAccounts: MutableList<StubSocialAccount>,
)

class StubCustomer(
    var id: Long, var email: String, var password: String, var firstName: String, var lastName: String,
    var locationId: Int,
) {
    /** Wrong passwords since the last good sign-in or lockout. */
    var failedLogins: Int = 0
    /** Sign-in is refused until this time (epoch ms). */
    var lockedUntilMs: Long = 0
    /** As sent to `v4.1/customer/customer/account` (not in stub-data.json). */
    var cellPhone: String? = null
}

/** A password reset answered by `v4.1/customer/forgot_password` (the mail the server would send). */
class StubPasswordReset(val email: String, val customerId: Long, val locationId: Int, val atMs: Long)

/** A service of an appointment, done by one staff member ([staff] null: any staff). */
class StubAppointmentService(
    var id: Long, var serviceId: Int, var name: String, var description: String, var minutes: Int, var price: Double,
    var staff: StubStaff?, var staffRequested: Boolean, var bookableOnline: Boolean,
)

class StubStaff(var id: Int, var firstName: String, var lastName: String, var genderId: Int)

/**
 * A customer's appointment. The data file dates it relative to the day the data is loaded (`startsInDays`
 * at `at`, location time) or to the moment it is loaded (`startsInHours`), so upcoming ones stay upcoming.
 * Status ids: 2 booked, 3 confirmed, 5 paid/complete, 6 cancelled (as the app's status mapper reads them).
 */
class StubAppointment(
    var id: Long, var customerId: Long, var locationId: Int, var start: ZonedDateTime, var statusId: Int,
    var currency: String, val services: MutableList<StubAppointmentService>,
) {
    val end: ZonedDateTime get() = start.plusMinutes(services.sumOf { it.minutes }.toLong())
    val total: Double get() = services.sumOf { it.price }
}

val MENU_ITEM_TYPES = listOf("Services", "Products", "Series", "GiftCertificates", "Memberships", "Packages")

class StubData(
    val auth: StubAuth, val apps: MutableList<StubApp>, val groups: MutableList<StubGroup>,
    val customers: MutableList<StubCustomer>,
) {
    /** Successful forgot-password requests, oldest first. */
    val passwordResets: MutableList<StubPasswordReset> = mutableListOf()

    /** Appointments of all customers; confirm and cancel change them in place. */
    val appointments: MutableList<StubAppointment> = mutableListOf()

    /** A cancellation closer than this to the start falls under the late-cancel policy. */
    var lateCancelHours: Int = 24

    fun group(uuid: String): StubGroup? = groups.find { it.uuid == uuid }

    fun location(id: Int): Pair<StubGroup, StubLocation>? =
        groups.firstNotNullOfOrNull { g -> g.locations.find { it.id == id }?.let { g to it } }

    /** The server reads the data under this object's lock; change it through here while it runs. */
    fun <T> edit(block: StubData.() -> T): T = synchronized(this) { block() }

    companion object {
        fun load(resource: String = "/stub-data.json"): StubData {
            val text = StubData::class.java.getResourceAsStream(resource)?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: error("$resource is not on the class path (stubs/data must be a test resource root)")
            return parse(text)
        }

        fun parse(json: String): StubData {
            val root = J(Moshi.Builder().build().adapter(Any::class.java).fromJson(json) as Map<*, *>)
            val a = root.o("auth")
            val auth = StubAuth(
                a.s("issuer"), a.s("audience"), a.s("signingKey"), a.i("tokenLifetimeSeconds"),
                a.i("refreshTokenLifetimeSeconds"), a.i("maxLoginAttempts"), a.i("lockoutSeconds"),
                a.b("requireSubscriptionKey"), a.strs("subscriptionKeys"),
                a.objs("clients").map { StubClient(it.s("id"), it.s("secret"), it.s("groupUuid")) }.toMutableList(),
            )
            val apps = root.objs("apps").map {
                StubApp(it.s("key"), it.strs("platforms"), it.b("accessAllowed"), it.s("minimumVersion"),
                    it.s("latestVersion"), it.s("storeUrl"), it.s("updateTitle"), it.s("updateBody"),
                    it.s("blockedTitle"), it.s("blockedBody"))
            }.toMutableList()
            val groups = root.objs("groups").map { g ->
                StubGroup(g.s("uuid"), g.s("accountName"), g.s("brandId"), g.objs("locations").map(::location).toMutableList(),
                    socialAccounts(g))
            }.toMutableList()
            val customers = root.objs("customers").map {
                StubCustomer(it.l("id"), it.s("email"), it.s("password"), it.s("firstName"), it.s("lastName"), it.i("locationId"))
            }.toMutableList()
            return StubData(auth, apps, groups, customers).also { data ->
                (root.m["lateCancelHours"] as? Number)?.let { data.lateCancelHours = it.toInt() }
                (root.m["appointments"] as? List<*>).orEmpty().map { J(it as Map<*, *>) }.forEach { data.appointments += appointment(data, it) }
            }
        }

        private fun appointment(data: StubData, j: J): StubAppointment {
            val location = data.location(j.i("locationId"))?.second ?: error("stub-data.json: unknown location of appointment ${j.l("id")}")
            val zone = ZoneId.of(location.timeZone)
            val start = (j.m["startsInHours"] as? Number)?.let { ZonedDateTime.now(zone).plusHours(it.toLong()).truncatedTo(ChronoUnit.MINUTES) }
                ?: LocalDate.now(zone).plusDays(j.l("startsInDays")).atTime(LocalTime.parse(j.s("at"))).atZone(zone)
            val services = j.objs("services").map { s ->
                val staff = (s.m["staff"] as? Map<*, *>)?.let { J(it) }?.run { StubStaff(i("id"), s("firstName"), s("lastName"), i("genderId")) }
                StubAppointmentService(s.l("id"), s.i("serviceId"), s.s("name"), s.s("description"), s.i("minutes"), s.d("price"),
                    staff, s.b("staffRequested"), s.b("bookableOnline"))
            }.toMutableList()
            return StubAppointment(j.l("id"), j.l("customerId"), location.id, start, j.i("statusId"), location.currency, services)
        }

        private fun location(j: J): StubLocation {
            val hours = j.o("hours").m.entries.associate { (day, span) ->
                val (open, close) = (span as String).split("-").map { LocalTime.parse(it.trim()) }
                DayOfWeek.valueOf(day as String) to (open to close)
            }.toMutableMap()
            val types = j.strs("menuItemTypes").toMutableSet()
            require(MENU_ITEM_TYPES.containsAll(types)) { "stub-data.json: unknown menu item type in $types" }
            return StubLocation(
                j.i("id"), j.s("name"), j.s("accountName"), j.s("description"), j.s("email"), j.s("phone"),
                j.s("website"), j.s("street1"), j.s("street2"), j.s("city"), j.s("state"), j.s("zip"),
                j.i("countryId"), j.s("countryName"), j.d("latitude"), j.d("longitude"), j.s("currency"),
                j.s("locale"), ZoneId.of(j.s("timeZone")).id, j.b("brandedAppEnabled"), hours, types,
                j.b("selectTechnician"), j.b("allowCancelAppointments"), j.m["externalEcommerceLink"] as String?,
                socialAccounts(j),
            )
        }

        private fun socialAccounts(j: J) = (j.m["socialMediaAccounts"] as? List<*>).orEmpty()
            .map { J(it as Map<*, *>).run { StubSocialAccount(s("name"), s("link"), s("handle")) } }.toMutableList()
    }
}

/** Typed reads from a parsed JSON object, failing with the key's name. */
private class J(val m: Map<*, *>) {
    private fun v(k: String): Any = m[k] ?: error("stub-data.json: '$k' is missing")
    fun s(k: String) = v(k) as String
    fun i(k: String) = (v(k) as Number).toInt()
    fun l(k: String) = (v(k) as Number).toLong()
    fun d(k: String) = (v(k) as Number).toDouble()
    fun b(k: String) = v(k) as Boolean
    fun o(k: String) = J(v(k) as Map<*, *>)
    fun objs(k: String) = (v(k) as List<*>).map { J(it as Map<*, *>) }
    fun strs(k: String) = (v(k) as List<*>).map { it as String }.toMutableList()
}
