/*
 * Tests the Book tab, the all-staff list and a staff member's detail under Robolectric. The
 * location is picked through the EditableLocationSelection from Koin rather than through the
 * chooser screen. Expected names come from the stub: bookableStaff filters and sorts a location's
 * staff, and the screen is compared against that list. Book buttons are checked by reading the
 * path extra of the WebCf2Activity intent and comparing it with WebUrls' own output.
 */
package com.galrelor.brandedapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.staff.StaffPricingAdapter
import com.galrelor.brandedapp.feature.staff.presentation.CategoryOptionView
import com.galrelor.brandedapp.feature.staff.presentation.StaffPricingOptionView
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Screens
import stubs.StubLocation
import stubs.StubStaff

/** Book and staff jobs from the main shell: the Book tab, the staff list, a staff member's detail. */
@RunWith(RobolectricTestRunner::class)
class BookStaffTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    private val locations get() = Screens.server.data.groups[0].locations
    /**
     * Locations are looked up by id in the stub's first group; first throws if the stub lacks one.
     */
    private val harbour get() = locations.first { it.id == 1001 }
    private val market get() = locations.first { it.id == 1002 }
    private val urls get() = GlobalContext.get().get<WebUrls>()

    @After
    fun tearDown() = Screens.reset()

    /** The main shell with [location] selected, on the Book tab. */
    private fun bookTab(location: StubLocation): Activity {
        // Marking first run done lets the launch go straight to the shell; the location is set
        // before the Book tab is opened.
        Screens.setFirstRunDone(RuntimeEnvironment.getApplication())
        val shell = Screens.nextActivity(Screens.launch())
        select(location)
        shell.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.book_nav
        Screens.settle()
        return shell
    }

    private fun select(l: StubLocation) =
        GlobalContext.get().get<EditableLocationSelection>().updateLocation(l.id.toLong(), l.accountName, l.name, l.phone)

    /** The staff a customer sees (scheduled and active), in the given order. */
    private fun StubLocation.bookableStaff(order: Comparator<StubStaff>) =
        staff.filter { it.type == 1 && it.active }.sortedWith(order).map { "${it.firstName} ${it.lastName}" }

    private fun waitForTexts(activity: Activity, vararg texts: String) =
        Screens.idleUntil { Screens.texts(activity).containsAll(texts.toList()) }

    private fun startedPath(activity: Activity): String? {
        // This consumes the recorded intent, so each tap can be checked only once; a missing path
        // extra gives null.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebCf2Activity::class.java.name, intent.component?.className)
        return intent.getStringExtra("INTENT_EXTRA.PATH_SEGMENTS")
    }

    /**
     * Only laid-out children are searched, so a row scrolled off screen gives null.
     */
    private fun rowNamed(list: RecyclerView, name: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { row -> row.findViewById<TextView>(R.id.name)?.text?.toString() == name }

    @Test
    fun theBookTabShowsTheLocationsTopStaffAndServicesRefreshesAndFollowsALocationChange() {
        val shell = bookTab(harbour)
        val staff = harbour.bookableStaff(compareBy { it.rank })
        // The top three names by rank plus three service names must appear; the fourth-ranked name
        // must not, so staff needs at least four entries.
        waitForTexts(shell, *staff.take(3).toTypedArray(), "Cut and finish", "Colour refresh", "Blow dry")
        assertFalse(Screens.texts(shell).contains(staff[3]))
        // pull to refresh loads the tab again
        val refresh = shell.findViewById<SwipeRefreshLayout>(R.id.bookRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Screens.settle()
        // After settling, the refresh indicator must be off again and the same content reloaded.
        assertFalse(refresh.isRefreshing)
        assertTrue(Screens.texts(shell).containsAll(staff.take(3) + "Cut and finish"))
        // the book button opens the service menu's web page
        Screens.tap(shell.findViewById(R.id.bookButton))
        assertEquals(urls.name(), startedPath(shell))
        // another location: its own services, and no staff as it lets no customer choose one
        select(market)
        waitForTexts(shell, "Deep tissue massage")
        // The harbour's top-ranked staff member must be gone after switching to the market
        // location.
        assertFalse(Screens.texts(shell).contains(staff[0]))
    }

    @Test
    fun theStaffListShowsAllTheLocationsStaffPageByPage() {
        val shell = bookTab(harbour)
        val staff = harbour.bookableStaff(compareBy { it.firstName })
        // The test requires the stub to have more than 25 bookable staff at this location.
        assertTrue(staff.size > 25)
        Screens.idleUntil { shell.findViewById<View>(R.id.bookAllStaff).isShown }
        Screens.tap(shell.findViewById(R.id.bookAllStaff))
        // The adapter must reach the full count, which means every page has been loaded.
        Screens.idleUntil { shell.findViewById<RecyclerView>(R.id.staffList)?.adapter?.itemCount == staff.size }
        val list = shell.findViewById<RecyclerView>(R.id.staffList)
        list.scrollToPosition(staff.size - 1)
        // After scrolling to the end, the last name in first-name order must be laid out.
        Screens.idleUntil { rowNamed(list, staff.last()) != null }
    }

    @Test
    fun aStaffMembersDetailShowsTheHeaderAndTheirServicesByCategory() {
        val shell = bookTab(harbour)
        val ava = harbour.staff.first { it.firstName == "Ava" }
        waitForTexts(shell, "Ava Moss")
        // This taps the row in the Book tab's staff list whose name reads "Ava Moss"; first throws
        // if no such row is laid out.
        Screens.tap(shell.findViewById<View>(R.id.bookStaffList).let { rows ->
            (0 until (rows as android.view.ViewGroup).childCount).map { rows.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.name).text == "Ava Moss" }
        })
        waitForTexts(shell, "Ava Moss", "About", "Services")
        assertTrue(Screens.texts(shell).contains(ava.description))
        // Tab index 1 holds the services list.
        shell.findViewById<TabLayout>(R.id.staffTabs).getTabAt(1)!!.select()
        val list = shell.findViewById<RecyclerView>(R.id.staffServicesList)
        val mine = harbour.services.filter { ava.id in it.staffIds }
        val adapter = list.adapter as StaffPricingAdapter
        // The lambda re-reads the adapter on each call, because its items change while loading.
        val rows = { (0 until adapter.itemCount).map { adapter.itemAt(it) } }
        Screens.idleUntil { rows().filterIsInstance<StaffPricingOptionView>().size == mine.size }
        // each service under its category's header, categories in menu order
        val expected = mine.groupBy { s -> harbour.serviceCategories.first { it.id == s.categoryId } }
            .toSortedMap(compareBy { harbour.serviceCategories.indexOf(it) })
            .flatMap { (category, services) -> listOf(category.name) + services.map { it.name } }
        // For example, menu categories [Hair, Colour] and Ava's services a (Colour) and b (Hair)
        // give ["Hair", "b", "Colour", "a"]; within a category, services keep the stub's order.
        assertEquals(expected, rows().map { (it as? CategoryOptionView)?.name ?: (it as StaffPricingOptionView).itemName })
        // a service's book button opens its booking page with this staff member
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.pricingOptionName)?.text == mine[0].name }
        Screens.tap(row.findViewById(R.id.bookAction))
        // The path must be WebUrls' range path for this service id and this staff member's id.
        assertEquals(urls.rangePath(mine[0].id.toLong(), ava.id.toLong()), startedPath(shell))
    }
}
