package com.galrelor.brandedapp

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.widget.CompoundButton
import androidx.navigation.findNavController
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Screens

/** Reminders: alarm sync, the notification an alarm posts, rescheduling and disabling, notification settings. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Screens.reset()

    @Test
    fun theSettingsScreenOfTheDeepLinkShowsTheReminderChannelOnThenBlocked() {
        Screens.startWorkManager()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("brandedapp://settings/notifications"), app, NavigationActivity::class.java)
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, link).setup()
        Screens.settle(500)
        val shell = controller.get()
        assertEquals(R.id.notificationSettingsFragment, shell.findNavController(R.id.navHostFragment).currentDestination!!.id)
        val checkbox = { shell.findViewById<CompoundButton>(R.id.channel_checkbox) }
        assertTrue(Screens.texts(shell).contains("Appointment reminders"))
        assertTrue(checkbox().isChecked)
        // the user blocks the channel in the system's settings, then comes back
        app.getSystemService(NotificationManager::class.java).getNotificationChannel("APPOINTMENTS_REMINDER")
            .importance = NotificationManager.IMPORTANCE_NONE
        controller.pause().resume()
        Screens.settle(300)
        assertTrue(!checkbox().isChecked)
    }
}
