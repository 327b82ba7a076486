package com.galrelor.brandedapp

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.menu.domain.query.MenuGroupQuery
import com.galrelor.brandedapp.sources.ItemSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Screens

/** Menu groups, the More tab, social media accounts and memberships, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    private val data get() = Screens.server.data

    @After
    fun tearDown() = Screens.reset()

    private fun shell(): Activity {
        Screens.setFirstRunDone(RuntimeEnvironment.getApplication())
        return Screens.nextActivity(Screens.launch())
    }

    /** Chooses the location named [name] on the chooser's All tab (location permission refused). */
    private fun choose(shell: Activity, name: String) {
        val chooser = Screens.nextActivity(shell.apply { startActivity(ChooseLocationActivity.createIntent(this)) })
        val request = shadowOf(chooser).lastRequestedPermission
        chooser.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val list = chooser.findViewById<RecyclerView>(R.id.allLocationsList)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.locationName)?.text == name } }
        Screens.idleUntil { row() != null }
        Screens.tap(row()!!.findViewById(R.id.selectButton))
        Screens.settle(500)
    }

    private fun Activity.openTab(id: Int) {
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
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.socialName).text.toString() }
    }

    @Test
    fun socialMediaListsTheLocationsOwnAccountsOrTheBrandsAndATapOpensTheLink() {
        val shell = shell()
        val harbour = data.groups[0].locations.first { it.name == "Northlight Harbour Street" }
        assertEquals(harbour.socialMediaAccounts.map { it.name }, socialAccountsOf(shell, harbour.name))
        Screens.tap(shell.findViewById<RecyclerView>(R.id.socialMediaList).getChildAt(0))
        val opened = shadowOf(shell).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to harbour.socialMediaAccounts[0].link, opened.action to opened.dataString)
        // Market Square has no accounts of its own: the brand's are listed
        shell.onBackPressed()
        assertEquals(data.groups[0].socialMediaAccounts.map { it.name }, socialAccountsOf(shell, "Northlight Market Square"))
    }

    @Test
    fun menuGroupsOfALocationSectionComeFromTheStubSortedAndThenFromTheCache() {
        shell()
        val source = GlobalContext.get().get<ItemSource>()
        val market = data.groups[0].locations.first { it.accountName == "northlightmarket" }
        val wanted = market.menuGroups.filter { it.sectionId == "BUY" }.sortedBy { it.position }
        val query = MenuGroupQuery("northlightmarket", "BUY", listOf("position"), Setting.Disabled)
        val fetched = source.fetchItems(Setting.Disabled, query)
        assertEquals(wanted.map { it.name }, fetched.map { it.name })
        // the series group takes the web screen's series path
        assertEquals("buy/series", fetched.first { it.name == "Series" }.pathSegments)
        val book = source.fetchItems(Setting.Enabled, MenuGroupQuery("northlightmarket", "BOOK", null, Setting.Enabled))
        assertEquals(listOf(4, 5), book.flatMap { g -> g.menuGroupItems.map { it.serviceId } })
        // Unset reads the cache that the fetch filled (a renamed group on the server is not seen)
        data.edit { wanted[0].name = "Renamed" }
        val cached = source.fetchItems(Setting.Unset, MenuGroupQuery("northlightmarket", "BUY", listOf("position"), Setting.Unset))
        data.edit { wanted[0].name = "Series" }
        assertEquals(fetched.map { it.name to it.pathSegments }.toSet(), cached.map { it.name to it.pathSegments }.toSet())
    }
}
