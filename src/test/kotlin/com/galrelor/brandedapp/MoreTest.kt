/*
 * Drives the app under Robolectric through the More tab, a location's social media screen, menu
 * groups and memberships, and checks each against the data of Screens.server. Most tests begin
 * with shell(), which marks the first run done so the launch lands on the main shell instead of
 * the first-run screen. choose() then switches location through the chooser's All tab. Sources
 * such as ItemSource and SocialMediaAccountsSource are taken from Koin's global context after the
 * app has started. Tests that edit server data through data.edit restore it, because the server is
 * shared by every test while tearDown resets the rest.
 */
package com.galrelor.brandedapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.login.auth.model.LoginCredentials
import com.galrelor.brandedapp.feature.login.token.TokenManager
import com.galrelor.brandedapp.feature.social.repository2.SocialMediaAccountsSource
import com.galrelor.brandedapp.feature.login.token.failure.SessionExpiredException
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.menu.domain.query.MenuGroupQuery
import com.galrelor.brandedapp.modules.memberships.model.Quantity
import com.galrelor.brandedapp.modules.memberships.model.interactor.GetCustomerMemberships
import com.galrelor.brandedapp.sources.ItemSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Screens

/** Menu groups, the More tab, social media accounts and memberships, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    /**
     * Reads Screens.server once before any test of the class so that it is initialized before the
     * first launch; the value itself is discarded.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    /**
     * A getter, not a stored value, so every use reads the server's current data, including edits
     * made through data.edit.
     */
    private val data get() = Screens.server.data

    /**
     * Runs Screens.reset after every test, pass or fail; edits to server data are undone
     * separately in each test's finally block or right after use.
     */
    @After
    fun tearDown() = Screens.reset()

    private fun shell(): Activity {
        // With the first run marked done the launch routes past the first-run screen, and
        // nextActivity returns the activity the launcher started.
        Screens.setFirstRunDone(RuntimeEnvironment.getApplication())
        return Screens.nextActivity(Screens.launch())
    }

    /** Chooses the location named [name] on the chooser's All tab (location permission refused). */
    private fun choose(shell: Activity, name: String) {
        // apply returns the shell itself after it starts the chooser, so nextActivity reads the
        // chooser from the shell's started activities.
        Screens.chooseOnAllTab(Screens.nextActivity(shell.apply { startActivity(ChooseLocationActivity.createIntent(this)) }), name)
    }

    private fun Activity.openTab(id: Int) {
        // Setting the selected item by id switches tabs as a tap on the bar would; settle lets the
        // fragment change run before the caller looks for views.
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
        Screens.settle()
    }

    /** Opens "Social media" on the location tab and returns the accounts listed. */
    private fun socialAccountsOf(shell: Activity, location: String): List<String> {
        choose(shell, location)
        shell.openTab(R.id.location_detail_nav)
        Screens.tap(shell.findViewById(R.id.locationDetailSocial))
        Screens.settle()
        val list = shell.findViewById<RecyclerView>(R.id.socialMediaList)
        // Only rows the RecyclerView has laid out are its children, so this list holds the names
        // on screen in display order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.socialName).text.toString() }
    }

    @Test
    fun socialMediaListsTheLocationsOwnAccountsOrTheBrandsAndATapOpensTheLink() {
        val shell = shell()
        val harbour = data.groups[0].locations.first { it.name == "Northlight Harbour Street" }
        // The Harbour Street location has accounts of its own, so the screen must list exactly
        // those, in the order the server holds them.
        assertEquals(harbour.socialMediaAccounts.map { it.name }, socialAccountsOf(shell, harbour.name))
        Screens.tap(shell.findViewById<RecyclerView>(R.id.socialMediaList).getChildAt(0))
        val opened = shadowOf(shell).nextStartedActivity
        // A tap on the first row must start an ACTION_VIEW intent whose data is that account's
        // link; comparing pairs checks both values in one assert.
        assertEquals(Intent.ACTION_VIEW to harbour.socialMediaAccounts[0].link, opened.action to opened.dataString)
        // Market Square has no accounts of its own: the brand's are listed
        shell.onBackPressed()
        // Back has left the social list, so socialAccountsOf can choose the second location and
        // open its tab again; the expected names come from data.groups[0], not from the location.
        assertEquals(data.groups[0].socialMediaAccounts.map { it.name }, socialAccountsOf(shell, "Northlight Market Square"))
    }

    @Test
    fun aRefreshedSocialListDropsTheAccountsTheServerNoLongerHas() {
        shell()
        val harbour = data.groups[0].locations.first { it.name == "Northlight Harbour Street" }
        val accounts = GlobalContext.get().get<SocialMediaAccountsSource>()
        // The first Enabled fetch fills the cache with every account, including the one about to
        // be removed.
        runBlocking { accounts.fetchAccounts(Setting.Enabled, harbour.accountName) }
        val removed = harbour.socialMediaAccounts.last()
        // The last account is deleted on the server only after the cache has been filled.
        data.edit { harbour.socialMediaAccounts.remove(removed) }
        try {
            runBlocking { accounts.fetchAccounts(Setting.Enabled, harbour.accountName) }
            // Unset returns what the refresh left behind; it must equal the shortened server list,
            // so the refresh replaces the cached accounts instead of adding to them.
            val cached = runBlocking { accounts.fetchAccounts(Setting.Unset, harbour.accountName) }
            assertEquals(harbour.socialMediaAccounts.map { it.name }, cached.map { it.name })
        } finally {
            // The account is put back even when the assert fails, because the server data is
            // shared with the other tests.
            data.edit { harbour.socialMediaAccounts.add(removed) }
        }
    }

    /** The tappable view (the text or the row around it) that shows [text] on the screen. */
    private fun Activity.row(text: String): View {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            // Only shown TextViews whose whole text matches exactly are kept, so hidden copies of
            // a label on other tabs are ignored.
            if (v is TextView && v.text.toString() == text && v.isShown) found += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        // single() fails when the text is missing or shown twice, so a label passed here must be
        // unique on screen. The loop then climbs from the text to the first ancestor with a click
        // listener, since a row often puts its listener on its container.
        var tappable = found.single()
        while (!tappable.hasOnClickListeners()) tappable = tappable.parent as View
        return tappable
    }

    /** Taps the row showing [text] and returns the activity intent that the tap started. */
    private fun Activity.startedBy(text: String): Intent {
        // Drains every intent already recorded on the shadow, because nextStartedActivity removes
        // each one as it returns it; the intent read after the tap is then the tap's own.
        while (shadowOf(this).nextStartedActivity != null) Unit
        Screens.tap(row(text))
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun theMoreTabListsTheLocationsBuyingOptionsSignsInAndOutAndChangesLocation() {
        val shell = shell()
        choose(shell, "Northlight Market Square")
        shell.openTab(R.id.more_nav)
        val market = data.groups[0].locations.first { it.name == "Northlight Market Square" }
        // The expected Buy entries are the location's groups in section BUY, ordered by ascending
        // position.
        val buying = market.menuGroups.filter { it.sectionId == "BUY" }.sortedBy { it.position }.map { it.name }
        val texts = Screens.texts(shell)
        // The entries must follow the "Buy" heading directly and in that order; with three such
        // groups the sublist holds the three texts after the heading's index.
        assertEquals(buying, texts.subList(texts.indexOf("Buy") + 1, texts.indexOf("Buy") + 1 + buying.size))
        assertTrue(texts.containsAll(listOf("Northlight Market Square", "Sign in", "Version 2.3.0")))
        // the store group opens the location's own shop, the others a page of the web screen
        assertEquals(market.externalEcommerceLink, shell.startedBy("Online Store").extras!!.getString("INTENT_EXTRA.URL"))
        // Series opens WebCf2Activity with path segments "buy/series", the same value the menu
        // group source gives it in the test below.
        shell.startedBy("Series").let {
            assertEquals(WebCf2Activity::class.java.name, it.component!!.className)
            assertEquals("buy/series", it.extras!!.getString("INTENT_EXTRA.PATH_SEGMENTS"))
        }
        assertEquals(ChooseLocationActivity::class.java.name, shell.startedBy("Change location").component!!.className)

        // Notifications navigates inside the shell, not to a new activity, so the check reads the
        // nav controller's current destination after a half-second settle.
        Screens.tap(shell.row("Notifications"))
        Screens.settle(500)
        assertEquals(R.id.notificationSettingsFragment, shell.findNavController(R.id.navHostFragment).currentDestination?.id)
        // Back returns to the More tab, so the Sign in row can be found again.
        shell.onBackPressed()
        Screens.settle(500)

        // Robolectric only records started activities, so the intent from the Sign in row is
        // handed to an AuthenticationActivity that is built and set up by hand.
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shell.startedBy("Sign in")).setup().get()
        val customer = data.customers[0]
        auth.findViewById<EditText>(R.id.emailInput).setText(customer.email)
        auth.findViewById<EditText>(R.id.passwordInput).setText(customer.password)
        Screens.tap(auth.findViewById(R.id.signInButton))
        // The first wait ends when the auth screen finishes, and the second when the shell's More
        // tab shows the signed-in email.
        Screens.idleUntil { auth.isFinishing }
        Screens.idleUntil { Screens.texts(shell).contains("Signed in as ${customer.email}") }
        Screens.tap(shell.row("Sign out"))
        Screens.idleUntil { Screens.texts(shell).containsAll(listOf("Sign in", "Create account")) }
        // After sign-out the bar is back on the home tab, not on More.
        assertEquals(R.id.homeFragment, shell.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    @Test
    fun menuGroupsOfALocationSectionComeFromTheStubSortedAndThenFromTheCache() {
        shell()
        val source = GlobalContext.get().get<ItemSource>()
        val market = data.groups[0].locations.first { it.accountName == "northlightmarket" }
        val wanted = market.menuGroups.filter { it.sectionId == "BUY" }.sortedBy { it.position }
        // Asks for section BUY of the market location sorted by "position"; the fetched names must
        // match the server's groups in that order.
        val query = MenuGroupQuery("northlightmarket", "BUY", listOf("position"), Setting.Disabled)
        val fetched = source.fetchItems(Setting.Disabled, query)
        assertEquals(wanted.map { it.name }, fetched.map { it.name })
        // the series group takes the web screen's series path
        assertEquals("buy/series", fetched.first { it.name == "Series" }.pathSegments)
        // The BOOK query has no sort fields; the items of its groups, flattened, must carry
        // service ids 201, 202 and 203 in that order.
        val book = source.fetchItems(Setting.Enabled, MenuGroupQuery("northlightmarket", "BOOK", null, Setting.Enabled))
        assertEquals(listOf(201, 202, 203), book.flatMap { g -> g.menuGroupItems.map { it.serviceId } })
        // Unset reads the cache that the fetch filled (a renamed group on the server is not seen)
        data.edit { wanted[0].name = "Renamed" }
        val cached = source.fetchItems(Setting.Unset, MenuGroupQuery("northlightmarket", "BUY", listOf("position"), Setting.Unset))
        data.edit { wanted[0].name = "Series" }
        // Compared as sets of name and path pairs, so the cached groups may come back in any
        // order.
        assertEquals(fetched.map { it.name to it.pathSegments }.toSet(), cached.map { it.name to it.pathSegments }.toSet())
    }

    @Test
    fun aSignedInCustomersMembershipsComeFromTheStubAndSignedOutTheCallFails() {
        shell()
        val memberships = GlobalContext.get().get<GetCustomerMemberships>()
        val customer = data.customers[0]
        // Before sign-in the call throws SessionExpiredException; runCatching turns the throw into
        // a result whose exception type can be tested.
        assertTrue(runCatching { runBlocking { memberships(1002L) } }.exceptionOrNull() is SessionExpiredException)
        // Signs in through TokenManager directly, with no screens involved.
        runBlocking { GlobalContext.get().get<TokenManager>().signIn(LoginCredentials(customer.email, customer.password)) }
        val found = runBlocking { memberships(1002L) }
        // the expired benefit is left out; quantities as the stub counts them
        assertEquals(customer.memberships.filter { it.locationId == 1002 && !it.expired }.map { it.benefitName },
            found.map { it.membershipBenefit.name })
        // The two memberships left are expected in this order: one limited to 2 and one unlimited.
        assertEquals(listOf(Quantity.Limited(2), Quantity.Unlimited), found.map { it.quantity })
    }
}
