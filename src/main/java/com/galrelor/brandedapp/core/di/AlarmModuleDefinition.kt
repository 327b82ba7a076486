/*
 * Works as a function object. alarmRepositoryModule invokes it with its module, and it adds the
 * alarm definitions there, from the receiver enabler and DAO up to the use cases that combine
 * them. Every get() is resolved by its constructor parameter's type when that single is first
 * requested, and the result is then reused.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.component.ComponentEnabler
import com.galrelor.brandedapp.core.component.ReceiverComponentEnabler
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.alarms.data.AlarmRepositoryImpl
import com.galrelor.brandedapp.feature.alarms.interactor.AlarmSync
import com.galrelor.brandedapp.feature.alarms.interactor.GetAlarmDiff
import com.galrelor.brandedapp.feature.alarms.interactor.MarkAlarm
import com.galrelor.brandedapp.feature.alarms.interactor.UpdateAlarms
import com.galrelor.brandedapp.feature.alarms.sync.AlarmRepository
import com.galrelor.brandedapp.feature.alarms.reschedule.AlarmRescheduler
import com.galrelor.brandedapp.feature.appointments.domain.interactor.ApplyAlarmDiffResult
import com.galrelor.brandedapp.feature.appointments.domain.interactor.DisableAppointmentAlarms
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Registers the alarm graph into a given module; each definition is a lazily created,
 * container-wide singleton.
 */
object AlarmModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // Bound to the ComponentEnabler interface, so consumers must request that type, not
            // the receiver class.
            single<ComponentEnabler> { ReceiverComponentEnabler(androidContext()) }
            // The third argument is a fixed false and is never taken from the container.
            single { AlarmRescheduler(get(), get(), false) }
            // Requires AppDatabase in the container; its DAO is then reused as one instance.
            single { get<AppDatabase>().alarmDao }
            // Only the AlarmRepository type is registered, so asking for AlarmRepositoryImpl finds
            // nothing.
            single<AlarmRepository> { AlarmRepositoryImpl(get()) }
            single { GetAlarmDiff(get()) }
            single { MarkAlarm(get()) }
            single { UpdateAlarms(get()) }
            single { AlarmSync(get(), get()) }
            // Takes three dependencies by type. A missing one fails when this single is first
            // built, not at startup.
            single { ApplyAlarmDiffResult(get(), get(), get()) }
            single { DisableAppointmentAlarms(get(), get()) }
        }
    }
}
