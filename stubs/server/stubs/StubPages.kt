// The business's web pages (buying, booking, account and policy pages of a location) that the app's
// web screen loads, served by the stand-in server: plain HTML computed from the request. Each page
// talks to the app through the tunnel as the real pages do: its DefaultSignalServer gets the app's
// client (inject.js's AndroidP2PClient) and asks it for the tunnel version, then for a token: the
// user's on buying and account pages, an anonymous one on the others.
package stubs

/** An HTML body: StubServer writes it as text/html instead of JSON. */
internal class Html(val text: String)

internal object StubPages {
    private val SERVICE = Regex("""service/(\d+)/-(/availability(/provider/(\d+))?|/select-staff)?""")

    /** The page at [path] under `location/<account>/`, or a 404 page. */
    fun page(data: StubData, account: String, path: String): StubReply {
        val location = data.groups.flatMap { it.locations }.find { it.accountName == account }
            ?: return StubReply(404, Html("<h1>No location '${escape(account)}'</h1>"))
        val service = SERVICE.matchEntire(path)?.groupValues
        val title = when {
            path == "" -> "Welcome"
            path == "buy" -> "Buying options"
            path == "buy/series" -> "Buy a series"
            path == "buy/membership" -> "Buy a membership"
            path == "buy/gift-certificate" -> "Buy a gift certificate"
            path == "service-menu" -> "Service menu"
            path == "account/profile" -> "Your profile"
            path == "cancellation-policy" -> "Cancellation policy"
            service != null -> "Book service ${service[1]}" + when {
                service[4].isNotEmpty() -> " with staff member ${service[4]}"
                service[2] == "/select-staff" -> ": choose a staff member"
                service[2].isNotEmpty() -> ": choose a time"
                else -> ""
            }
            else -> return StubReply(404, Html("<h1>No page '${escape(path)}'</h1>"))
        }
        val identity = if (path.startsWith("buy") || path.startsWith("account")) "consumer" else "api-client"
        return StubReply(200, Html("""
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><title>${escape(title)}</title></head>
            <body>
            <h1>${escape(title)}</h1>
            <p>${escape(location.name)}</p>
            <p id="version">Waiting for the app</p>
            <p id="session"></p>
            <script>
            var DefaultSignalServer = {
              register: function (client) {
                var n = 0;
                function ask(data) {
                  var signal = {id: 'page-' + (++n), senderID: 'page', payload: {messageType: 'request', data: data}};
                  return client.canAnswer(signal) ? client.answer(signal) : Promise.reject(signal);
                }
                function show(id, text) { document.getElementById(id).textContent = text; }
                ask({resource: 'api-version'}).then(function (r) {
                  show('version', r.data ? 'App tunnel ' + r.data.major + '.' + r.data.minor + '.' + r.data.patch : 'No tunnel version');
                  return ask({resource: 'token', parameters: {identityType: '$identity'}});
                }).then(function (r) {
                  show('session', r.error ? 'Not connected: ' + r.error.code
                    : r.data.customerID ? 'Signed in as customer ' + r.data.customerID : 'Browsing as a guest');
                });
              }
            };
            </script>
            </body></html>
        """.trimIndent()))
    }

    private fun escape(text: String) =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
