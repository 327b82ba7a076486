/*
 * Test and start-command support (not app code): starts the stub server once per JVM before the app's
 * Application is created, waits for the app's background work while running the main looper, and reads what
 * a screen shows.
 */
package stubs

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.splash.SplashActivity
import com.galrelor.brandedapp.view.DebounceClickListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

object Screens {
    /** One stub server for the whole run: the app reads its base URLs once. */
    val server: StubServer by lazy {
        StubServer().also { it.start(); it.pointAppHere(); appointmentStates = it.data.edit { appointments.associateWith { a -> a.statusId } } }
    }

    /** The appointments' states as loaded: a confirm or cancel changes them, and the next test starts from these. */
    private var appointmentStates: Map<StubAppointment, Int> = emptyMap()

    /**
     * Robolectric makes a new Application for each test in the same class loader: stop Koin, and let the
     * start-up provider (and the WorkManager it starts) run again for the next one.
     */
    fun reset() {
        server.data.edit { appointmentStates.forEach { (appointment, state) -> appointment.statusId = state } }
        org.koin.core.context.stopKoin()
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // a tap's one-second block is lifted by a message that dies with the test's looper
        DebounceClickListener::class.java.getDeclaredField("clickEnabled").apply { isAccessible = true }.set(null, true)
    }

    /**
     * Starts the app as the launcher icon does: the manifest's start-up provider (which Robolectric makes only
     * on demand) starts WorkManager, then the launcher activity is created and shown.
     */
    fun launch(): Activity {
        startWorkManager()
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    fun startWorkManager() {
        // WorkManager runs work only in the app's main process, which a device names after the package; Robolectric
        // leaves the name of the application's process empty
        RuntimeEnvironment.getApplication().applicationInfo.apply { processName = packageName }
        // and Robolectric's connected network lacks the validation that a device's has, which work needing a network waits for
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.galrelor.branded.vitabeautybar.androidx-startup")
    }

    /** Taps [view] as a user would: later than the one-second block that the app's taps share. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
    }

    /** Marks the first run as done, as a sign-in does. */
    fun setFirstRunDone(context: Context) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("has_shown_ftu", true).commit()

    /**
     * On the location chooser's All tab, with the device's location refused (so it lists sections), taps Select on
     * the row named [name] once it is listed.
     */
    fun chooseOnAllTab(chooser: Activity, name: String) {
        val request = shadowOf(chooser).lastRequestedPermission
        chooser.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val list = chooser.findViewById<RecyclerView>(R.id.allLocationsList)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.locationName)?.text?.toString() == name } }
        idleUntil { row() != null }
        tap(row()!!.findViewById(R.id.selectButton))
        settle(500)
    }

    /** Runs the main looper until [done] holds; background threads (network, Rx timers) go on meanwhile. */
    fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for the app")
            Thread.sleep(20)
        }
    }

    /** Waits for [from] to start another activity, then creates and shows that one as the system would. */
    fun nextActivity(from: Activity, timeoutMs: Long = 15_000): Activity {
        idleUntil(timeoutMs) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        while (shadowOf(from).nextStartedActivityForResult != null) Unit // the same start, as seen for results
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** Lets the app's background work (network, database) finish for [ms] while the main looper runs. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        idleUntil { System.currentTimeMillis() > end }
    }

    /** The visible texts of the screen and of a dialog shown over it, top to bottom. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        collect(activity.window.decorView, out)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { collect(it, out) }
        return out
    }

    /** The visible texts under [view], top to bottom. */
    fun textsOf(view: View): List<String> = mutableListOf<String>().also { collect(view, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Prints what [activity] shows and, where native graphics work, saves a PNG of it under target/screens. */
    fun show(activity: Activity, name: String = activity.javaClass.simpleName) {
        println("== $name")
        texts(activity).forEach { println("   $it") }
        try {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (picture: ${file.absolutePath})")
        } catch (e: Throwable) {
            println("   (no picture: $e)")
        }
    }
}
