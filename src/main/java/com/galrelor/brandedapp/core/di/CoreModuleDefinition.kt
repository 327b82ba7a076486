/*
 * Groups Koin factories for appointment alarm reminders. The work scheduler is built from
 * WorkManager and an AppointmentAlarmsHandler, and AppointmentsFactory can build that handler from
 * the schedule, cancel and list alarm use cases. AlarmSchedulerFactory chooses the AlarmScheduler
 * implementation based on whether the system AlarmManager is available.
 */
package com.galrelor.brandedapp.core.di

import android.app.AlarmManager
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.galrelor.brandedapp.feature.alarms.data.system.scheduler.AlarmSchedulerImpl
import com.galrelor.brandedapp.feature.alarms.sync.AlarmScheduler
import com.galrelor.brandedapp.feature.alarms.sync.NoOpAlarmScheduler
import com.galrelor.brandedapp.feature.alarms.domain.usecase.CancelAlarmUseCase
import com.galrelor.brandedapp.feature.alarms.domain.usecase.GetAlarmsUseCase
import com.galrelor.brandedapp.feature.alarms.domain.usecase.ScheduleAlarmUseCase
import com.galrelor.brandedapp.feature.appointments.reminders.work.AppointmentAlarmsHandler
import com.galrelor.brandedapp.feature.appointments.reminders.work.AppointmentAlarmsWorkScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CoreModuleDefinition {

    /**
     * The explicit type arguments on get pin each lookup to the named registered type instead of
     * leaving it to inference from the constructor.
     */
    object AppointmentsWorkFactory : (Scope, DefinitionParameters) -> AppointmentAlarmsWorkScheduler {
        override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AppointmentAlarmsWorkScheduler =
                AppointmentAlarmsWorkScheduler(
                    scope.get<WorkManager>(),
                    scope.get<AppointmentAlarmsHandler>()
                )
    }

    object AppointmentsFactory : (Scope, DefinitionParameters) -> AppointmentAlarmsHandler {
        override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AppointmentAlarmsHandler =
                AppointmentAlarmsHandler(
                    scope.get<ScheduleAlarmUseCase>(),
                    scope.get<CancelAlarmUseCase>(),
                    scope.get<GetAlarmsUseCase>()
                )
    }

    object AlarmSchedulerFactory : (Scope, DefinitionParameters) -> AlarmScheduler {
        @Suppress("JoinDeclarationAndAssignment")
        override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AlarmScheduler {
            // The variable is declared first and assigned once from the if expression below. The
            // suppression keeps lint from asking to merge the declaration and the assignment.
            val alarmSchedulerImpl: AlarmScheduler

            // ContextCompat.getSystemService returns null when the service is unavailable, so the
            // result is nullable and must be checked.
            val alarmManager = ContextCompat.getSystemService(scope.androidContext(), AlarmManager::class.java)

            // Without the system alarm service, alarms are not scheduled at all.
            alarmSchedulerImpl = if (alarmManager != null)
                // The real scheduler receives the Android context Koin was started with, together
                // with the non-null AlarmManager.
                AlarmSchedulerImpl(scope.androidContext(), alarmManager)
            else
                NoOpAlarmScheduler

            // Callers always receive a non-null AlarmScheduler, so downstream code needs no
            // handling for the missing-service case.
            return alarmSchedulerImpl
        }
    }

}
