// A stand-in for the business's booking API server, for the tests and the start command: the real
// one can't be had. It listens on 127.0.0.1 only, on a free port, speaks the JSON the app's Retrofit
// interfaces and Moshi adapters expect, and computes every answer from StubData and the request.
package stubs

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DateTimeException
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

internal class StubReply(val status: Int, val body: Any?, val headers: Map<String, String> = emptyMap())

class StubServer(val data: StubData = StubData.load()) {
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private val tokens = StubTokens(data)
    private val appointments = StubAppointments(data, tokens)
    private var server: HttpServer? = null

    /** Base URL with a trailing slash, e.g. `http://127.0.0.1:41234/`; set once started. */
    val baseUrl: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "not started" }.address.port}/"

    private class Call(val ex: HttpExchange, val args: List<String>, val query: Map<String, String>) {
        fun header(name: String): String? = ex.requestHeaders.getFirst(name)
        fun body(): String = ex.requestBody.readBytes().toString(Charsets.UTF_8)
    }

    private class Route(val method: String, val path: Regex, val handle: (Call) -> StubReply)

    private val routes = listOf(
        Route("GET", Regex("api/config"), this::versionCheck),
        Route("POST", Regex("v5/auth/connect/token")) { token(it, setOf("client_credentials")) },
        Route("POST", Regex("v5/consumer/auth/connect/token")) { token(it, setOf("password", "refresh_token")) },
        Route("GET", Regex("v5/customer/group/([^/]+)/locations"), this::locations),
        Route("GET", Regex("v5/customer/group/([^/]+)/menu/item-types"), this::menuItemTypes),
        Route("GET", Regex("v4\\.1/customer/location/([^/]+)/online_booking_settings"), this::bookingSettings),
        Route("GET", Regex("v4\\.1/customer/location/([^/]+)/schedule"), this::schedule),
        Route("POST", Regex("v4\\.1/customer/customer/account"), this::createAccount),
        Route("POST", Regex("v4\\.1/customer/forgot_password"), this::forgotPassword),
        Route("GET", Regex("v4\\.1/customer/customer/([^/]+)/appointments")) { appointments.list(it.header("Authorization"), it.args[0], it.query) },
        Route("GET", Regex("v4\\.1/customer/appointment/([^/]+)")) { appointments.one(it.header("Authorization"), it.args[0]) },
        Route("GET", Regex("v4\\.1/customer/appointment/([^/]+)/cancellation_info")) {
            appointments.cancellationInfo(it.header("Authorization"), it.args[0])
        },
        Route("POST", Regex("v4\\.1/customer/appointment/confirm")) { appointments.confirm(it.header("Authorization"), it.body()) },
        Route("POST", Regex("v4\\.1/customer/appointment/cancel")) { appointments.cancel(it.header("Authorization"), it.body()) },
        Route("GET", Regex("v5/customer/group/([^/]+)/social-media-accounts")) { c ->
            withGroup(c) { socialAccounts(it.socialMediaAccounts) }
        },
        Route("GET", Regex("v5/customer/locations/([^/]+)/social-media-accounts")) { c ->
            val claims = tokens.verifyBearer(c.header("Authorization")) ?: return@Route unauthorized()
            val group = data.group(claims["location_group_uuid"] as String? ?: "")
            val location = group?.locations?.find { it.accountName == c.args[0] }
                ?: return@Route plainError(404, "unknown location account '${c.args[0]}'")
            socialAccounts(location.socialMediaAccounts)
        },
    )

    fun start(): String {
        check(server == null) { "already started" }
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            createContext("/") { ex -> try { respond(ex) } finally { ex.close() } }
            start()
        }
        return baseUrl
    }

    /** Points the app's ApiUrls (via these system properties) at this server; returns the base URL. */
    fun pointAppHere(): String = baseUrl.also { url -> URL_PROPERTIES.forEach { System.setProperty(it, url) } }

    fun stop() {
        val url = server?.let { baseUrl } ?: return
        server?.stop(0)
        server = null
        URL_PROPERTIES.filter { System.getProperty(it) == url }.forEach { System.clearProperty(it) }
    }

    private fun respond(ex: HttpExchange) {
        val reply = try {
            synchronized(data) { route(ex) }
        } catch (e: Exception) {
            StubReply(500, mapOf("error" to "server_error", "error_description" to e.toString()))
        }
        val bytes = json.toJson(reply.body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(reply.status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun route(ex: HttpExchange): StubReply {
        val path = ex.requestURI.path.removePrefix("/")
        val matches = routes.mapNotNull { r -> r.path.matchEntire(path)?.let { r to it.groupValues.drop(1) } }
        if (matches.isEmpty()) return StubReply(404, mapOf("error" to "not_found", "error_description" to "/$path"))
        val (route, args) = matches.find { it.first.method == ex.requestMethod }
            ?: return StubReply(405, mapOf("error" to "method_not_allowed"), mapOf("Allow" to matches[0].first.method))
        if (path != "api/config" && data.auth.requireSubscriptionKey &&
            ex.requestHeaders.getFirst("Ocp-Apim-Subscription-Key") !in data.auth.subscriptionKeys) {
            return StubReply(401, mapOf("statusCode" to 401, "message" to "Access denied due to missing or invalid subscription key."))
        }
        return route.handle(Call(ex, args, parseForm(ex.requestURI.rawQuery)))
    }

    private fun token(c: Call, grants: Set<String>): StubReply =
        tokens.token(grants, c.header("Authorization"), parseForm(c.ex.requestBody.readBytes().toString(Charsets.UTF_8)))

    private fun versionCheck(c: Call): StubReply {
        val (os, version, key) = listOf("os", "version", "app").map { c.query[it].orEmpty() }
        if (os.isBlank() || version.isBlank() || key.isBlank()) return plainError(400, "os, version and app are required")
        val app = data.apps.find { it.key == key } ?: return plainError(404, "unknown app '$key'")
        if (app.platforms.none { it.equals(os, ignoreCase = true) }) return plainError(404, "no configuration for os '$os'")
        val asked = versionParts(version) ?: return plainError(400, "unreadable version '$version'")
        val allowed = app.accessAllowed && compareVersions(asked, versionParts(app.minimumVersion)!!) >= 0
        val update = compareVersions(asked, versionParts(app.latestVersion)!!) < 0
        return StubReply(200, mapOf(
            "allow_access" to allowed,
            "update_available" to update,
            "title" to if (!allowed) app.blockedTitle else if (update) app.updateTitle else null,
            "body" to if (!allowed) app.blockedBody else if (update) app.updateBody else null,
            "url" to if (!allowed || update) app.storeUrl else null,
        ))
    }

    private fun locations(c: Call): StubReply = withGroup(c) { group ->
        val flag = c.query["filter[is-branded-mobile-app-enabled]"]
        val wanted = flag?.toBooleanStrictOrNull()
        if (flag != null && wanted == null) return@withGroup plainError(400, "filter must be true or false")
        StubReply(200, group.locations.filter { wanted == null || it.brandedAppEnabled == wanted }.map(::locationJson))
    }

    private fun menuItemTypes(c: Call): StubReply = withGroup(c) { group ->
        StubReply(200, group.locations.map { l ->
            mapOf("LocationId" to l.id) + MENU_ITEM_TYPES.associateWith { it in l.menuItemTypes }
        })
    }

    private fun socialAccounts(accounts: List<StubSocialAccount>) =
        StubReply(200, accounts.map { mapOf("Name" to it.name, "Link" to it.link, "Handle" to it.handle) })

    private fun locationJson(l: StubLocation) = mapOf(
        "LocationId" to l.id, "Name" to l.name, "AccountName" to l.accountName, "Description" to l.description,
        "Email" to l.email, "PhoneNumber" to l.phone, "WebSite" to l.website,
        "Address" to mapOf(
            "City" to l.city, "Country" to mapOf("Id" to l.countryId, "Name" to l.countryName), "State" to l.state,
            "Street1" to l.street1, "Street2" to l.street2, "Zip" to l.zip,
        ),
        "Longitude" to l.longitude, "Latitude" to l.latitude, "Currency" to l.currency, "Locale" to l.locale,
        "TimeZone" to l.timeZone,
    )

    private fun bookingSettings(c: Call): StubReply = withLocation(c) { l ->
        apiResponse(200, "OnlineBookingSettings" to mapOf(
            "SelectTechnician" to l.selectTechnician,
            "AllowCancelAppointments" to l.allowCancelAppointments,
            "ExternalEcommerceLink" to l.externalEcommerceLink,
        ))
    }

    /**
     * getDefaultDaySchedule=true gives the regular week: 7 days from fromDate (or today). Otherwise
     * every day from fromDate to toDate (yyyy-MM-dd, both included, at most 366 days).
     */
    private fun schedule(c: Call): StubReply = withLocation(c) { l ->
        val zone = ZoneId.of(l.timeZone)
        val from = date(c.query["fromDate"])
        val to = date(c.query["toDate"])
        if (from == INVALID || to == INVALID) return@withLocation apiError(400, "fromDate and toDate must be yyyy-MM-dd")
        val (first, last) = if (c.query["getDefaultDaySchedule"].equals("true", ignoreCase = true)) {
            val start = from ?: LocalDate.now(zone)
            start to start.plusDays(6)
        } else {
            if (from == null || to == null) return@withLocation apiError(400, "fromDate and toDate are required")
            from to to
        }
        val days = ChronoUnit.DAYS.between(first, last)
        if (days !in 0..365) return@withLocation apiError(400, "fromDate must be before toDate, at most 366 days apart")
        apiResponse(200, "LocationDaySchedules" to (0..days).map { dayJson(l, first.plusDays(it), zone) })
    }

    private fun dayJson(l: StubLocation, date: LocalDate, zone: ZoneId): Map<String, Any?> {
        val hours = l.hours[date.dayOfWeek]
        val start = hours?.let { netDate(date.atTime(it.first).atZone(zone)) }
        val end = hours?.let { netDate(date.atTime(it.second).atZone(zone)) }
        return mapOf(
            "ScheduleDate" to netDate(date.atStartOfDay(zone)),
            "StartTime" to start, "EndTime" to end, "StartDateTime" to start, "EndDateTime" to end,
            "Weekday" to date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH),
            "WeekdayId" to date.dayOfWeek.value % 7,
            "StaticWeekdayId" to date.dayOfWeek.value % 7,
            "ClosedReason" to if (hours == null) "Closed" else null,
        )
    }

    /**
     * Creates a customer from the app's CreateAccountRequest (FirstName, LastName, Email, Password,
     * CellPhone, LocationID, ...); the e-mail must be new within the location's group. The new
     * customer can sign in (password grant) right away.
     */
    private fun createAccount(c: Call): StubReply = withBodyLocation(c) { body, group, location ->
        val missing = listOf("FirstName", "LastName", "Email", "Password").filter { (body[it] as? String).isNullOrBlank() }
        if (missing.isNotEmpty()) return@withBodyLocation refused(400, "${missing.joinToString()} required")
        val email = (body["Email"] as String).trim()
        if (data.customers.any { it.email.equals(email, ignoreCase = true) && group.locations.any { l -> l.id == it.locationId } }) {
            return@withBodyLocation refused(409, "An account with the e-mail $email already exists.")
        }
        val customer = StubCustomer((data.customers.maxOfOrNull { it.id } ?: 0) + 1, email, body["Password"] as String,
            (body["FirstName"] as String).trim(), (body["LastName"] as String).trim(), location.id)
        customer.cellPhone = body["CellPhone"] as? String
        data.customers += customer
        apiResponse(200, "CustomerID" to customer.id)
    }

    /** ResetPasswordRequest (Firstname, Email, LocationID): a customer of the location's group must match both names. */
    private fun forgotPassword(c: Call): StubReply = withBodyLocation(c) { body, group, location ->
        val (first, email) = listOf("Firstname", "Email").map { (body[it] as? String)?.trim().orEmpty() }
        if (first.isEmpty() || email.isEmpty()) return@withBodyLocation refused(400, "Firstname and Email required")
        val customer = data.customers.find { cu ->
            cu.email.equals(email, ignoreCase = true) && cu.firstName.equals(first, ignoreCase = true) &&
                group.locations.any { it.id == cu.locationId }
        } ?: return@withBodyLocation refused(404, "No account matches this first name and e-mail.")
        data.passwordResets += StubPasswordReset(customer.email, customer.id, location.id, System.currentTimeMillis())
        apiResponse(200)
    }

    /** Runs [block] for a JSON body whose LocationID is a location of the caller's group. */
    private fun withBodyLocation(c: Call, block: (Map<*, *>, StubGroup, StubLocation) -> StubReply): StubReply {
        val claims = tokens.verifyBearer(c.header("Authorization")) ?: return unauthorized()
        val body = runCatching { json.fromJson(c.ex.requestBody.readBytes().toString(Charsets.UTF_8)) as? Map<*, *> }.getOrNull()
            ?: return apiError(400, "the body must be a JSON object")
        val id = (body["LocationID"] as? Number)?.toInt() ?: return refused(400, "LocationID required")
        val (group, location) = data.location(id) ?: return refused(404, "unknown location '$id'")
        if (claims["location_group_uuid"] != group.uuid) return apiError(403, "token is for another group")
        return block(body, group, location)
    }

    /** Runs [block] for the path's group when the caller holds a valid token of that group. */
    private fun withGroup(c: Call, block: (StubGroup) -> StubReply): StubReply {
        val claims = tokens.verifyBearer(c.header("Authorization")) ?: return unauthorized()
        val group = data.group(c.args[0]) ?: return plainError(404, "unknown group '${c.args[0]}'")
        if (claims["location_group_uuid"] != group.uuid) return plainError(403, "token is for another group")
        return block(group)
    }

    private fun withLocation(c: Call, block: (StubLocation) -> StubReply): StubReply {
        val claims = tokens.verifyBearer(c.header("Authorization")) ?: return unauthorized()
        val (group, location) = c.args[0].toIntOrNull()?.let(data::location)
            ?: return apiError(404, "unknown location '${c.args[0]}'")
        if (claims["location_group_uuid"] != group.uuid) return apiError(403, "token is for another group")
        return block(location)
    }

    private fun unauthorized() = StubReply(401, mapOf("error" to "invalid_token", "error_description" to "missing, invalid or expired bearer token"),
        mapOf("WWW-Authenticate" to "Bearer error=\"invalid_token\""))

    private fun plainError(status: Int, message: String) = StubReply(status, mapOf("error" to message))

    /** The v4.1 envelope (ApiResponse): ArgumentErrors, ErrorCode, ErrorMessage, IsSuccess. */
    private fun apiResponse(status: Int, vararg fields: Pair<String, Any?>, message: String? = null, code: Int = status) = StubReply(status,
        mapOf(*fields) + mapOf("ArgumentErrors" to null, "ErrorCode" to if (message == null) 0 else code,
            "ErrorMessage" to message, "IsSuccess" to (message == null)))

    private fun apiError(status: Int, message: String) = apiResponse(status, message = message)

    /** A refusal the app gets to read: Retrofit hands over the envelope of 2xx answers only. */
    private fun refused(code: Int, message: String) = apiResponse(200, message = message, code = code)

    private fun date(text: String?): LocalDate? = when {
        text.isNullOrBlank() -> null
        else -> try { LocalDate.parse(text.take(10)) } catch (e: DateTimeException) { INVALID }
    }

    /** The ASP.NET date form the app's schedule mapper reads: `/Date(<epoch ms>+hhmm)/`. */
    private fun netDate(t: ZonedDateTime): String {
        val s = t.offset.totalSeconds
        return "/Date(${t.toInstant().toEpochMilli()}${if (s < 0) "-" else "+"}%02d%02d)/".format(Math.abs(s) / 3600, Math.abs(s) / 60 % 60)
    }

    companion object {
        val URL_PROPERTIES = listOf("branded.apiUrl", "branded.bmaUrl", "branded.versionCheckUrl")
        private val INVALID: LocalDate = LocalDate.MIN

        private fun parseForm(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

        private fun versionParts(v: String): List<Int>? =
            Regex("""^\s*v?(\d+(?:\.\d+)*)""").find(v)?.groupValues?.get(1)?.split('.')?.map { it.toIntOrNull() ?: return null }

        private fun compareVersions(a: List<Int>, b: List<Int>): Int =
            (0 until maxOf(a.size, b.size)).map { a.getOrElse(it) { 0 }.compareTo(b.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
    }
}

/** Runs the stand-in on its own: prints the base URL, then serves until the process is stopped. */
fun main() {
    val server = StubServer()
    println(server.start())
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
