package com.galrelor.brandedapp

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.app.NotificationCompat
import androidx.navigation.findNavController
import androidx.work.WorkManager
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.alarms.AlarmRescheduleReceiver
import com.galrelor.brandedapp.feature.alarms.scheduler.AlarmScheduler as AlarmTable
import com.galrelor.brandedapp.feature.appointments.AppointmentAlarmNotificationService
import com.galrelor.brandedapp.feature.appointments.domain.interactor.CancelAppointmentWithSync
import com.galrelor.brandedapp.feature.appointments.domain.interactor.DisableAppointmentAlarms
import com.galrelor.brandedapp.feature.home.domain.interactor.LogoutUser
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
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
import stubs.Reminders
import stubs.Screens
import stubs.StubAppointment
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * Reminders, with the alarm flags on (stubs.Reminders): alarm sync, the notification a fired alarm posts,
 * rescheduling after a boot, disabling, notification settings.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    /**
     * Getters, so every use reads the current application, Koin context, customer and alarm
     * manager shadow.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    private val customer get() = Screens.server.data.customers[0]
    private val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * The enabled state of AlarmRescheduleReceiver's component, which the tests expect to be
     * enabled after sign-in and disabled after logout.
     */
    private val receiverState
        get() = app.packageManager.getComponentEnabledSetting(ComponentName(app, AlarmRescheduleReceiver::class.java))

    @After
    fun tearDown() = Screens.reset()

    /** Starts the app from its launcher and signs the stub's customer in from the first-run screen. */
    private fun startSignedIn(): List<StubAppointment> {
        // The flags must be on before the launch so that the app starts with alarms enabled.
        Reminders.turnOn()
        val ftu = Screens.nextActivity(Screens.launch())
        Screens.tap(ftu.findViewById<Button>(R.id.signIn))
        // The sign-in button starts auth for a result; Robolectric only records that intent, so
        // the auth activity is built from it by hand.
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(ftu).nextStartedActivityForResult.intent).setup().get()
        Screens.settle(300)
        auth.findViewById<EditText>(R.id.emailInput).setText(customer.email)
        auth.findViewById<EditText>(R.id.passwordInput).setText(customer.password)
        Screens.tap(auth.findViewById<Button>(R.id.signInButton))
        Screens.idleUntil { auth.isFinishing }
        val now = ZonedDateTime.now()
        return Screens.server.data.appointments.filter {
            // Keeps statuses 2 and 3 (2 being the booked one, per alarmsOf) that start after now
            // and before now plus 48 hours. At least two are required because one test cancels one
            // appointment and keeps another.
            it.customerId == customer.id && it.statusId in setOf(2, 3) && it.start.isAfter(now) && it.start.isBefore(now.plusHours(48))
        }.also { assertTrue(it.size >= 2) }
    }

    /** The confirm alarm (48 hours before, of a booked appointment) and the reminder (2 hours before) of [a]. */
    private fun alarmsOf(a: StubAppointment): Set<Pair<String, Long>> {
        val startMs = a.start.toInstant().toEpochMilli()
        val reminder = "alarm://1/2/${a.id}" to startMs - TimeUnit.HOURS.toMillis(2)
        return if (a.statusId == 2) setOf("alarm://1/1/${a.id}" to startMs - TimeUnit.HOURS.toMillis(48), reminder) else setOf(reminder)
    }

    private fun rows() = runBlocking { koin.get<AlarmTable>().fetchAlarms(1L) }
        .map { "alarm://1/${it.domainSubTypeId}/${it.domainId}" to it.instantMs }

    /**
     * Pairs each scheduled alarm's pending intent data with its trigger time; the !! fails the
     * test on an armed alarm that has no data.
     */
    private fun armed() = alarmManager.scheduledAlarms.map { shadowOf(it.operation).savedIntent.dataString!! to it.triggerAtTime }

    @Test
    fun theSyncArmsConfirmAndReminderAlarmsAndACancelledAppointmentLosesThem() {
        val soon = startSignedIn()
        val expected = soon.flatMap { alarmsOf(it) }
        // containsAll lets other alarms exist alongside the expected ones; the wait ends only when
        // every expected alarm is both stored and armed.
        Screens.idleUntil { rows().containsAll(expected) && armed().containsAll(expected) }
        // Destructures the first two appointments; any further ones are ignored.
        val (cancelled, kept) = soon
        // blockingSubscribe waits until the cancel completes before the polling starts.
        koin.get<CancelAppointmentWithSync>()(cancelled.id).blockingSubscribe()
        // The "/" before the id stops a cancelled id 1 from matching keys that end in 11.
        Screens.idleUntil { (rows() + armed()).none { it.first.endsWith("/${cancelled.id}") } }
        assertTrue(rows().containsAll(alarmsOf(kept)) && armed().containsAll(alarmsOf(kept)))
    }

    @Test
    fun aFiredReminderPostsTheAppointmentsNotificationAndMarksItsAlarmShown() {
        val a = startSignedIn()[0]
        Screens.idleUntil { armed().containsAll(alarmsOf(a)) }
        // Fires only the reminder of a, found by its data string; single fails if that alarm is
        // armed twice or not at all.
        alarmManager.fireAlarm(alarmManager.scheduledAlarms.single { it.operation.let(::shadowOf).savedIntent.dataString == "alarm://1/2/${a.id}" })
        val intent = shadowOf(app).nextStartedService
        // The fired alarm starts a service, which Robolectric only records, so the service is
        // built from that intent and its command is run by hand with start id 1.
        Robolectric.buildService(AppointmentAlarmNotificationService::class.java, intent).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Looked up by tag "1_2" and the appointment id as an Int.
        Screens.idleUntil { notifications.getNotification("1_2", a.id.toInt()) != null }
        val posted = notifications.getNotification("1_2", a.id.toInt())
        assertEquals("APPOINTMENTS_REMINDER", posted.channelId)
        assertEquals("Appointment reminder", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The expected time is the start moved to the device's zone and formatted as h:mm, so
        // 14:05 local time becomes 2:05.
        val at = a.start.withZoneSameInstant(java.time.ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("h:mm"))
        assertEquals("Your appointment is today at $at.", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val row = runBlocking { koin.get<AlarmTable>().fetchAlarms(1L) }.single { it.domainId == a.id && it.domainSubTypeId == 2L }
        // Once the notification is posted, the reminder's row has state 2.
        assertEquals(2, row.state)
    }

    @Test
    fun afterABootTheReceiverArmsTheForgottenAlarmsAgain() {
        val expected = startSignedIn().flatMap { alarmsOf(it) }
        Screens.idleUntil { armed().containsAll(expected) }
        // Sign-in with alarms enabled has already turned the boot receiver on.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState)
        // a reboot: the alarm manager forgets every alarm, then the system tells the app it has booted
        alarmManager.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        // After the cancels nothing is armed, so only the broadcast's receiver can bring the same
        // set back.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        Screens.idleUntil { armed().containsAll(expected) }
    }

    @Test
    fun disablingCancelsTheSyncWorkAndEveryAlarmAndSigningOutTurnsTheReceiverOff() {
        val expected = startSignedIn().flatMap { alarmsOf(it) }
        val work = WorkManager.getInstance(app)
        // A lambda, so every call queries WorkManager afresh.
        val oneTime = { work.getWorkInfosForUniqueWork("AppointmentsSyncOneTime").get() }
        // Disabling starts only after the one-time sync work has finished.
        Screens.idleUntil { armed().containsAll(expected) && oneTime().all { it.state.isFinished } }
        runBlocking { koin.get<DisableAppointmentAlarms>()() }
        // Disabling empties both the alarm table and the alarm manager, and removes the one-time
        // and the periodic unique sync work.
        assertTrue(rows().isEmpty() && alarmManager.scheduledAlarms.isEmpty())
        assertTrue(oneTime().isEmpty() && work.getWorkInfosForUniqueWork("AppointmentsSyncPeriodic").get().isEmpty())
        runBlocking { koin.get<LogoutUser>()() }
        // After logout the boot receiver component is disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState)
    }

    @Test
    fun theSettingsScreenOfTheDeepLinkShowsTheReminderChannelOnThenBlocked() {
        Screens.startWorkManager()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("brandedapp://settings/notifications"), app, NavigationActivity::class.java)
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, link).setup()
        Screens.settle(500)
        val shell = controller.get()
        assertEquals(R.id.notificationSettingsFragment, shell.findNavController(R.id.navHostFragment).currentDestination!!.id)
        // A lambda, because the checkbox is looked up again after the resume.
        val checkbox = { shell.findViewById<CompoundButton>(R.id.channel_checkbox) }
        assertTrue(Screens.texts(shell).contains("Appointment reminders"))
        assertTrue(checkbox().isChecked)
        // the user blocks the channel in the system's settings, then comes back
        app.getSystemService(NotificationManager::class.java).getNotificationChannel("APPOINTMENTS_REMINDER")
            .importance = NotificationManager.IMPORTANCE_NONE
        // Pausing and resuming makes the screen read the channel again, and the checkbox must then
        // show it off.
        controller.pause().resume()
        Screens.settle(300)
        assertTrue(!checkbox().isChecked)
    }
}
