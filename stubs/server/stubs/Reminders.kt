/*
 * Test and start-command support (not app code): the app's Koin graph gives `false` to the flags of
 * StartAppointmentsAlarmSync, AlarmRescheduler and the splash's notification choice, its configuration. Runs that
 * show the reminder jobs whole load this module, which redefines just those three definitions with `true`, built
 * from the app's own classes.
 */
package stubs

import com.galrelor.brandedapp.feature.alarms.reschedule.AlarmRescheduler
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSync
import com.galrelor.brandedapp.feature.splash.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

object Reminders {
    /** Loads the flags-on definitions into the running app's graph, before anything has asked for them. */
    fun turnOn() = loadKoinModules(module(override = true) {
        single { StartAppointmentsAlarmSync(get(), true) }
        single { AlarmRescheduler(get(), get(), true) }
        viewModel { SplashViewModel(get(), get(), get(), get(), get(), true, get()) }
    })
}
