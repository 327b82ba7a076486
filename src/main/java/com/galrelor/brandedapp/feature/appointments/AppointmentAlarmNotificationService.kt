/*
 * Turns an incoming alarm intent into an appointment notification. onStartCommand reads the
 * appointment id extra and the intent action, then takes the confirmation path, the reminder path
 * or the dismiss path. Each display path first puts the service in the foreground with a
 * placeholder notification. A lifecycle coroutine then loads the appointment on the IO dispatcher,
 * marks its alarm as SHOWN, leaves the foreground and posts the real notification. On any
 * exception the placeholder is removed instead. The Koin dependencies are resolved lazily on first
 * use.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.common.util.coroutines.catchAndHandle
import com.galrelor.brandedapp.core.data.request.RequestPolicy
import com.galrelor.brandedapp.core.functional.DispatcherProvider
import com.galrelor.brandedapp.feature.alarms.model.AlarmState
import com.galrelor.brandedapp.feature.alarms.model.CompositeId
import com.galrelor.brandedapp.feature.alarms.interactor.MarkAlarm
import com.galrelor.brandedapp.feature.alarms.interactor.MarkAlarmParam
import com.galrelor.brandedapp.feature.appointments.domain.Appointment
import com.galrelor.brandedapp.feature.appointments.domain.interactor.FetchAppointments
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentParam
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import timber.log.Timber
import java.util.Locale

/**
 * Manages Notfications based on appointment alarm signals.
 */
class AppointmentAlarmNotificationService : LifecycleService(), KoinComponent {

  /**
   * Resolved from Koin on first access; SYNCHRONIZED ensures concurrent first accesses share one
   * instance.
   */
  private val appointmentRepository: FetchAppointments by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<FetchAppointments>()
  }

  private val alarmRepository: MarkAlarm by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<MarkAlarm>()
  }

  private val coreSettings: DispatcherProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<DispatcherProvider>()
  }

  /**
   * Built from applicationContext when showNotification first posts a notification.
   */
  private val notificationManager by lazy {
    NotificationManagerCompat.from(applicationContext)
  }

  /**
   * Returning null means clients cannot bind; the service only reacts to start commands.
   */
  override fun onBind(intent: Intent): IBinder? {
    super.onBind(intent)
    return null
  }

  override fun onCreate() {
    Timber.d("Appointment Alarm Notification Service created")
    super.onCreate()
  }

  override fun onDestroy() {
    Timber.d("Appointment Alarm Notification Service destroyed")
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Every path returns this value from LifecycleService unchanged.
    val ret = super.onStartCommand(intent, flags, startId)
    Timber.d(
      "Appointment Alarm Notification Service onStartCommand() called with: intent = [%s], flags = [%s]," +
          " startId = [%s], serviceIntentExtras = [%s]", intent, flags, startId,
      intent?.extras?.keySet()?.joinToString(",") { key -> "[$key] = ${intent?.extras?.get(key)}" }
    )
    // An intent without extras goes to the dismiss path with startId as the notification id, and
    // an error is logged.
    val extras = intent?.extras ?: return ret.also { reportMissingField(startId, EXTRA_APPOINTMENT_ID) }
    // Bundle.getLong returns 0 when the key is absent, so extras without the id still continue
    // with domain id 0.
    val appointmentDomainId = extras.getLong(EXTRA_APPOINTMENT_ID)

    // Both display paths wrap the same domain id, and the second CompositeId argument differs (1
    // versus 2); any other action dismisses.
    when (intent?.action) {
      "ACTION_DISPLAY_CONFIRMATION_NOTIFICATION" ->
        displayConfirmationNotification(CompositeId(1L, 1L, appointmentDomainId))
      "ACTION_DISPLAY_REMINDER_NOTIFICATION" ->
        displayReminderNotification(CompositeId(1L, 2L, appointmentDomainId))
      else -> dismissNotification(startId)
    }

    return ret
  }

  private fun displayConfirmationNotification(appointmentId: CompositeId) {
    // startForeground runs synchronously here, before the coroutine starts, with the truncated
    // domain id as the notification id.
    startNotificationForeground(appointmentId.domainId.toInt(), "APPOINTMENTS_REMINDER")

    lifecycleScope.launch {
      showNotification(appointmentId) { appointment ->
        NotificationCompat
          .Builder(applicationContext, "APPOINTMENTS_REMINDER")
          .setSmallIcon(R.drawable.ic_appointment)
          .setContentTitle(getString(R.string.notification_confirm_title))
          .setContentText(confirmationBodyFor(this@AppointmentAlarmNotificationService, appointment.startTime))
          .setPriority(NotificationCompat.PRIORITY_DEFAULT)
      }
    }
  }

  private fun displayReminderNotification(appointmentId: CompositeId) {
    startNotificationForeground(appointmentId.domainId.toInt(), "APPOINTMENTS_REMINDER")

    lifecycleScope.launch {
      showNotification(appointmentId) { appointment ->
        NotificationCompat
          .Builder(applicationContext, "APPOINTMENTS_REMINDER")
          .setSmallIcon(R.drawable.ic_appointment)
          .setContentTitle(getString(R.string.notification_reminder_title))
          .setContentText(reminderBodyFor(this@AppointmentAlarmNotificationService, appointment.startTime))
          .setPriority(NotificationCompat.PRIORITY_DEFAULT)
      }
    }
  }

  /**
   * Fills the string with the full day name and the h:mm time, so Tuesday 14:05 gives "Tuesday"
   * and "2:05".
   */
  private fun confirmationBodyFor(context: Context, date: OffsetDateTime): String =
    context.getString(
      R.string.notification_confirm_body,
      date.formatDayOfWeek(),
      date.formatShortTimeNoAmPm()
    )

  /**
   * Passes only the h:mm time, without a day name.
   */
  private fun reminderBodyFor(context: Context, date: OffsetDateTime): String = context.getString(
    R.string.notification_reminder_body,
    date.formatShortTimeNoAmPm()
  )

  /**
   * Ensure that we're in the foreground before we do anything else.
   */
  private fun startNotificationForeground(appointmentId: Int, channelAppointmentReminder: String) {
    val foregroundNotification =
      NotificationCompat.Builder(
        applicationContext, channelAppointmentReminder)
        .setSmallIcon(R.drawable.ic_appointment)
        .setContentTitle("Syncing appointments")
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
    Timber.d("Appointment Alarm Notification Service stub startForeground channelId = $channelAppointmentReminder")
    // Must happen before showNotification calls stopForeground, which expects the service to
    // already be in the foreground.
    startForeground(appointmentId, foregroundNotification.build())
  }

  /**
   * Enters the foreground with the placeholder and leaves it at once, removing the placeholder, so
   * no notification remains.
   */
  private fun dismissNotification(appointmentId: Int) {
    startNotificationForeground(appointmentId, "APPOINTMENTS_REMINDER")
    @Suppress("DEPRECATION")
    stopForeground(true)
  }

  private fun OffsetDateTime.formatDayOfWeek(): String {
    return dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
  }

  private fun OffsetDateTime.formatShortTimeNoAmPm(): String {
    // Uses a 12-hour clock with no am/pm marker, so 14:05 and 02:05 both format as "2:05".
    return format(DateTimeFormatter.ofPattern("h:mm", Locale.getDefault()))
  }

  private suspend fun showNotification(
    appointmentId: CompositeId, build: (Appointment) -> NotificationCompat.Builder
  ) {
    try {
      // awaitFirst suspends until the first emission; if the stream completes empty it throws
      // NoSuchElementException, which the catch below handles.
      val appointment = withContext(coreSettings.ioDispatcher) {
        appointmentRepository(
          GetAppointmentParam(appointmentId.domainId, RequestPolicy.Default)
        ).awaitFirst()
      }
      val notification = build(appointment)

      withContext(coreSettings.ioDispatcher) {
        // Runs after the notification is built but before it is posted, so a failure here means
        // nothing is posted and the placeholder is removed.
        alarmRepository(MarkAlarmParam(id = appointmentId, state = AlarmState.SHOWN))
      }

      // we need to kill the "stub" notification _before_ for the proper
      // one
      val removeNotification = false
      Timber.d("Appointment Alarm Notification Service stopForeground, removeNotification = $removeNotification")
      // removeNotification is false, so the argument is true and the placeholder is removed before
      // the real notification is posted.
      stopForeground(!removeNotification)
      Timber.d(
        "Appointment Alarm Notification Service notify, "
            + "tag = " + notificationTag(appointmentId) + ", id = " + appointmentId.domainId.toInt())

      // Uses the same int id as the placeholder but with a tag, so it is a separate entry that
      // stays after the service leaves the foreground.
      notificationManager.notify(notificationTag(appointmentId), appointmentId.domainId.toInt(), notification.build())
    } catch (error: Exception) {
      catchAndHandle(error) {
        Timber.e(it)
      }
      // Any failure in loading, building or marking ends here, and the placeholder is removed so
      // nothing stays on screen.
      val removeNotification = true
      Timber.d("Appointment Alarm Notification Service stopForeground, removeNotification = $removeNotification")
      stopForeground(removeNotification)
    }
  }

  /**
   * Together with the int id, this tag identifies the posted entry, so CompositeIds differing in
   * type or subtype do not replace each other.
   */
  private fun notificationTag(appointmentId: CompositeId): String =
    "${appointmentId.domainType}_${appointmentId.domainSubtype}"

  /**
   * Uses startId rather than an appointment id, because no id could be read.
   */
  private fun reportMissingField(startId: Int, field: String) {
    dismissNotification(startId)
    Timber.e(IllegalStateException("No $field supplied! Skipping notification."))
  }

  companion object {
    /**
     * Key of the Long extra that holds the appointment domain id.
     */
    private const val EXTRA_APPOINTMENT_ID: String = "EXTRA_APPOINTMENT_ID"
  }
}
