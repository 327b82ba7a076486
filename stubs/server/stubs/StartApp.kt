/*
 * The program's start (see README): runs the launcher under Robolectric against the stub server and follows the
 * app as a user would, printing what each screen reached shows. Not a test; run it by name.
 */
package stubs

import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = println("Stub server at ${Screens.server.baseUrl}")
    }

    @Test
    fun start() {
        if (System.getProperty("start.firstRun") == "false") Screens.setFirstRunDone(RuntimeEnvironment.getApplication())
        if (System.getProperty("start.reminders") == "true") Reminders.turnOn()
        val splash = Screens.launch()
        val texts = Screens.texts(splash)
        Screens.show(splash)
        // The splash routes on, or stays with the version check's verdict or its error
        Screens.idleUntil { shadowOf(splash).peekNextStartedActivity() != null || Screens.texts(splash) != texts }
        if (shadowOf(splash).peekNextStartedActivity() == null) return Screens.show(splash)
        val next = Screens.nextActivity(splash)
        Screens.show(next)
        // In the main shell: no location is chosen yet, so the Locations tab first, where a user chooses one
        val tabs = next.findViewById<BottomNavigationView>(R.id.bottomNav) ?: return
        fun openTab(i: Int) {
            Screens.tap(next.findViewById(tabs.menu.getItem(i).itemId))
            Screens.settle(3000)
            println("-- tab ${tabs.menu.getItem(i).title}")
        }
        openTab(3)
        next.findViewById<View>(R.id.button_positive)?.takeIf { it.isShown }?.let { choose ->
            Screens.tap(choose)
            val chooser = Screens.nextActivity(next)
            shadowOf(chooser).lastRequestedPermission?.let { // the device's location is refused: the All tab lists sections
                chooser.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            }
            Screens.settle(3000)
            Screens.show(chooser)
            val list = chooser.findViewById<RecyclerView>(R.id.allLocationsList)
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.selectButton) != null }
            Screens.tap(row.findViewById(R.id.selectButton))
            Screens.settle(3000)
        }
        for (i in 1 until tabs.menu.size()) {
            openTab(i)
            Screens.show(next, "${next.javaClass.simpleName}-$i")
        }
    }
}
