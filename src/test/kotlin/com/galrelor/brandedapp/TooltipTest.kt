/*
 * Robolectric tests for the location-changed tooltip and the flag behind it. After the second
 * location choice of a run, the flag in ResettableSelectionState is set. The Book and More tabs
 * then show a tagged tooltip below an anchor view, and a tap outside it removes the tooltip and
 * clears the flag. CutoutTooltipParentLayout applies its padding to cutouts. Every test shares
 * Screens, which is read once before the class and reset after each test.
 */
package com.galrelor.brandedapp

import android.app.Activity
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.galrelor.android.tooltip.cutout.CutoutTooltipParentLayout
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.ResettableSelectionState
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Screens

/** The "location changed" tooltip of the Book tab, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class TooltipTest {
    /**
     * Reads Screens.server once, before any test of the class runs; locations below come from its
     * data.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    /**
     * A getter, so each read goes through Screens.server again; the tests need at least two
     * locations in its first group.
     */
    private val locations get() = Screens.server.data.groups[0].locations
    /**
     * Resolved from Koin on every read rather than kept, so it follows whatever instance is
     * current after a reset.
     */
    private val locationChanged get() = GlobalContext.get().get<ResettableSelectionState>().isSelected

    /**
     * Resets Screens after each test, so one test's selection and flag do not carry into the next.
     */
    @After
    fun tearDown() = Screens.reset()

    /** The shell on [tab] with the first location selected, after the user changed to the second one in the chooser. */
    private fun shellAfterALocationChange(tab: Int): Activity {
        // The first location is stored before launch, so the shell starts with it already chosen.
        val first = locations[0]
        Screens.setFirstRunDone(RuntimeEnvironment.getApplication())
        GlobalContext.get().get<EditableLocationSelection>()
            .updateLocation(first.id.toLong(), first.accountName, first.name, first.phone)
        val shell = Screens.nextActivity(Screens.launch())
        shell.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
        Screens.settle()
        // Choosing the first location at start does not set the flag; only the later change does.
        assertFalse(locationChanged)
        // Opens the chooser from the shell and picks the second location on its All tab.
        Screens.chooseOnAllTab(Screens.nextActivity(shell.apply { startActivity(ChooseLocationActivity.createIntent(this)) }), locations[1].name)
        assertTrue(locationChanged)
        return shell
    }

    /** On [tab] the tooltip [tag] shows with [anchorId]; a tap outside it dismisses it and clears the flag. */
    private fun showsTheTooltipAndATapOutsideClearsTheFlag(tab: Int, tag: String, anchorId: Int) {
        val shell = shellAfterALocationChange(tab)
        // back from the chooser, the tab is shown again (Robolectric keeps the shell resumed, so by the tabs)
        val tabs = shell.findViewById<BottomNavigationView>(R.id.bottomNav)
        // Switching away and back makes the tab show again.
        tabs.selectedItemId = R.id.homeFragment
        tabs.selectedItemId = tab
        val decor = shell.window.decorView
        // the looper's clock moves on too, so the screen's next frame comes and draws the tooltip
        Screens.idleUntil {
            // Each check moves the main looper's clock on by 20 ms, until the tagged view is
            // shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            decor.findViewWithTag<TextView>(tag)?.isShown == true
        }
        Screens.settle()
        val tooltip = decor.findViewWithTag<TextView>(tag)
        assertEquals(shell.getString(R.string.tooltip_location_changed), tooltip.text.toString())
        val anchor = shell.findViewById<View>(anchorId)
        assertTrue(anchor.isShown)
        // below the anchor, with room for its text
        val tooltipAt = IntArray(2).also(tooltip::getLocationOnScreen)
        val anchorAt = IntArray(2).also(anchor::getLocationOnScreen)
        // The tooltip's top is below the anchor's top, and it is at least one line high.
        assertTrue(tooltipAt[1] > anchorAt[1] && tooltip.height >= tooltip.lineHeight)
        assertTrue(locationChanged)
        // a tap near the bottom of the screen, away from the tooltip
        val y = decor.height - 5f
        // The tap point is 5 px above the bottom edge and below the tooltip's bottom, so it lands
        // outside the tooltip.
        assertTrue(y > tooltipAt[1] + tooltip.height)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one time and point, which together make a single tap.
            shell.dispatchTouchEvent(MotionEvent.obtain(now, now, action, decor.width / 2f, y, 0))
        }
        Screens.settle()
        assertNull(decor.findViewWithTag(tag))
        assertFalse(locationChanged)
    }

    @Test
    fun aChangeAfterTheFirstChoiceOfARunIsTracked() {
        // Nothing has been chosen yet, so the flag starts false.
        assertFalse(locationChanged)
        val selection = GlobalContext.get().get<EditableLocationSelection>()
        // The first update is the run's first choice and leaves the flag alone; the second one
        // changes the location.
        for (location in locations.take(2)) {
            selection.updateLocation(location.id.toLong(), location.accountName, location.name, location.phone)
            Screens.settle(200)
        }
        assertTrue(locationChanged)
    }

    @Test
    fun cutoutsAreGrownByThePaddingOnceWhateverIsAddedOrChangedLater() {
        // The anonymous subclass only exposes processedCutouts to the test.
        val layout = object : CutoutTooltipParentLayout(RuntimeEnvironment.getApplication(), null, 0) {
            val holes get() = processedCutouts
        }
        layout.cutoutPadding = 8
        layout.addReferenceRect(Rect(0, 0, 100, 50))
        layout.addReferenceRect(Rect(200, 0, 300, 50))
        layout.cutoutPadding = 10
        // Both rectangles grow by 10 on every side, the latest padding, and not by 8 plus 10; for
        // example, (0,0,100,50) becomes (-10,-10,110,60).
        assertEquals(listOf(RectF(-10f, -10f, 110f, 60f), RectF(190f, -10f, 310f, 60f)), layout.holes)
    }

    @Test
    fun afterALocationChangeTheBookTabShowsTheTooltipOverTheLocationTitle() =
        showsTheTooltipAndATapOutsideClearsTheFlag(R.id.book_nav, "BookLocationTooltip", R.id.bookLocation)

    @Test
    fun afterALocationChangeTheMoreTabShowsTheTooltipUnderChangeLocation() =
        showsTheTooltipAndATapOutsideClearsTheFlag(R.id.more_nav, "MoreLocationTooltip", R.id.moreChangeLocation)
}
