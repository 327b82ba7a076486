/*
 * The program's start (see README): runs the launcher under Robolectric against the stub server and follows the
 * app as a user would, printing what each screen reached shows. Not a test; run it by name.
 */
package stubs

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
        if (shadowOf(splash).peekNextStartedActivity() == null) Screens.show(splash)
        else Screens.show(Screens.nextActivity(splash))
    }
}
