/*
 * Robolectric tests of the location features, run against the Screens stub server with the first
 * run already done. The tests open the Locations tab, open the chooser from its positive button,
 * and pick a location. Then they check the detail tab and its business hours, the Viewed tab with
 * its swipe-to-remove, the ordering of the All tab by distance when a device location is set, and
 * the singular tab title when only one location is enabled. Expected values come from the stub's
 * data, not from constants, and edits to that data are undone in finally blocks.
 */
package com.galrelor.brandedapp

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.DeviceLocation
import stubs.Screens
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.sign

/** Location jobs from the main shell: choose a location, its detail tab, business hours, the Viewed tab, the mode. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    private val data get() = Screens.server.data

    @After
    fun tearDown() = Screens.reset()

    /**
     * Marks the first run done, so the launch lands in the main shell.
     */
    private fun shell(): Activity {
        Screens.setFirstRunDone(RuntimeEnvironment.getApplication())
        return Screens.nextActivity(Screens.launch())
    }

    private fun Activity.tap(view: View) {
        Screens.tap(view)
        Screens.settle(500)
    }

    private fun Activity.openLocationTab() {
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.location_detail_nav
        Screens.settle()
    }

    /** On the All tab (location permission refused), selects the location named [name]. */
    private fun chooseOnAllTab(chooser: Activity, name: String) {
        Screens.chooseOnAllTab(chooser, name)
        // A finished chooser shows that the selection was accepted and the chooser closed itself.
        assertTrue(chooser.isFinishing)
    }

    /**
     * Returns null for a row that has no locationName view.
     */
    private fun rowName(row: View) = row.findViewById<android.widget.TextView>(R.id.locationName)?.text?.toString()

    @Test
    fun aLocationChosenOnTheAllTabShowsOnTheDetailTabWithItsBusinessHours() {
        val shell = shell()
        shell.openLocationTab()
        assertEquals("Locations", shell.findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(R.id.location_detail_nav).title)
        // The positive button opens the chooser, which Screens.nextActivity then returns.
        shell.tap(shell.findViewById<Button>(R.id.button_positive))
        chooseOnAllTab(Screens.nextActivity(shell), "Northlight Market Square")
        Screens.settle()
        val detail = Screens.texts(shell)
        assertTrue(detail.containsAll(listOf("Northlight Market Square", "3 Market Square", "Business hours")))
        shell.tap(shell.findViewById<Button>(R.id.locationDetailHours))
        Screens.settle()
        val hours = Screens.texts(shell)
        // each day's line is what the stub computed from the location's weekly hours
        val time = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        // week maps each day to an opening and closing time; a day with no entry is expected to
        // read "Closed". For example, 9:00 to 17:00 is formatted as "9:00 AM - 5:00 PM".
        data.groups[0].locations.first { it.name == "Northlight Market Square" }.hours.let { week ->
            for (day in DayOfWeek.values()) {
                // The value is taken to be the text right after the day's name. If the name is
                // missing, indexOf gives -1 and index 0 is read.
                val shown = hours[hours.indexOf(day.getDisplayName(TextStyle.FULL, Locale.US)) + 1]
                assertEquals(week[day]?.let { "${it.first.format(time)} - ${it.second.format(time)}" } ?: "Closed", shown)
            }
        }
    }

    @Test
    fun theViewedTabListsTheChosenLocationAndASwipeRemovesIt() {
        val shell = shell()
        shell.openLocationTab()
        shell.tap(shell.findViewById<Button>(R.id.button_positive))
        chooseOnAllTab(Screens.nextActivity(shell), "Northlight Harbour Street")
        // Opens the chooser again with no arguments to see what the Viewed tab lists after the
        // earlier choice.
        val chooser = Screens.nextActivity(shell.apply { startActivity(ChooseLocationActivity.createIntent(this, null, null, null)) })
        val list = chooser.findViewById<RecyclerView>(R.id.viewedLocationsList)
        Screens.idleUntil { list.childCount == 1 }
        assertEquals("Northlight Harbour Street", rowName(list.getChildAt(0)))
        val touchHelper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // Reads ItemTouchHelper's private mCallback field by reflection and calls onSwiped
        // directly, instead of simulating a drag.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touchHelper) as ItemTouchHelper.Callback
        callback.onSwiped(list.getChildViewHolder(list.getChildAt(0)), ItemTouchHelper.LEFT)
        Screens.idleUntil { list.childCount == 0 }
    }

    @Test
    fun withTheDevicesLocationTheAllTabIsSortedByDistance() {
        val locations = data.groups[0].locations.filter { it.brandedAppEnabled }
        val market = locations.first { it.name == "Northlight Market Square" }
        // The device is put 0.005 degrees of latitude north of the market, about 0.35 miles (0.005
        // × about 69 miles per degree). That makes the market the nearest location.
        val here = GeolocationEntity(market.latitude + 0.005, market.longitude)
        // Permission is granted before the shell exists, so the chooser can use the device
        // location instead of falling back to the All tab without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val shell = shell()
        DeviceLocation.set(here)
        shell.openLocationTab()
        shell.tap(shell.findViewById<Button>(R.id.button_positive))
        val chooser = Screens.nextActivity(shell)
        val list = chooser.findViewById<RecyclerView>(R.id.allLocationsList)
        // Waits until every location enabled for the app has a row.
        Screens.idleUntil { list.childCount == locations.size }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Northlight Market Square", "Northlight Harbour Street"), rows.map(::rowName))
        // the distance shown is the great-circle distance in miles
        val harbour = locations.first { it.name == "Northlight Harbour Street" }
        // Takes the number before the first space of the distance text; for example, "2.4 x" gives
        // 2.4.
        val miles = rows[1].findViewById<android.widget.TextView>(R.id.locationDistance).text.toString().substringBefore(" ").toDouble()
        // Allows half a mile of difference for rounding in the shown text.
        assertEquals(greatCircleMiles(here.latitude, here.longitude, harbour.latitude, harbour.longitude), miles, 0.5)
        // two places compare one way round only
        val there = GeolocationEntity(harbour.latitude, harbour.longitude)
        // Comparing the two places in opposite orders must give opposite signs.
        assertEquals(-here.compareTo(there).sign, there.compareTo(here).sign)
    }

    /**
     * Haversine formula: a is the haversine of the central angle, and the angle times 6371 km
     * gives kilometres. Dividing by 1.609344 km per mile gives miles, and equal points give a = 0
     * and 0 miles.
     */
    private fun greatCircleMiles(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 2 * 6371.0 * Math.asin(Math.sqrt(a)) / 1.609344
    }

    @Test
    fun withOneLocationTheAppIsInSingleLocationMode() {
        val market = data.groups[0].locations.first { it.name == "Northlight Market Square" }
        // With the market disabled, Harbour Street is the only enabled location. The title then
        // reads "Location", where the first test asserted "Locations".
        data.edit { market.brandedAppEnabled = false }
        try {
            val shell = shell()
            assertEquals("Location", shell.findViewById<BottomNavigationView>(R.id.bottomNav).menu.findItem(R.id.location_detail_nav).title)
            shell.openLocationTab()
            assertTrue(Screens.texts(shell).contains("Northlight Harbour Street"))
        } finally {
            data.edit { market.brandedAppEnabled = true }
        }
    }
}
