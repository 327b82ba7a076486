package com.galrelor.brandedapp

import android.app.Activity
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
        assertEquals(listOf(201, 202, 203), book.flatMap { g -> g.menuGroupItems.map { it.serviceId } })
        // Unset reads the cache that the fetch filled (a renamed group on the server is not seen)
        data.edit { wanted[0].name = "Renamed" }
        val cached = source.fetchItems(Setting.Unset, MenuGroupQuery("northlightmarket", "BUY", listOf("position"), Setting.Unset))
        data.edit { wanted[0].name = "Series" }
        assertEquals(fetched.map { it.name to it.pathSegments }.toSet(), cached.map { it.name to it.pathSegments }.toSet())
    }
}
