/*
 * Signs the user in with credentials and then runs the post-login setup: it turns on a setting,
 * starts appointment alarm sync and refreshes the alarm receiver state. The steps run one after
 * another inside a single suspend call, so a failure in signIn propagates and skips the whole
 * setup.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.core.domain.setting.Switchable
import com.galrelor.brandedapp.feature.alarms.reschedule.AlarmRescheduler
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSync
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSyncParam
import com.galrelor.brandedapp.feature.login.auth.model.LoginCredentials
import com.galrelor.brandedapp.feature.login.token.TokenManager

class LoginInteractor(
    private val authorizationRepository: TokenManager,
    private val preferenceManager: Switchable,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync,
    private val updateAlarmBroadcastReceiverState: AlarmRescheduler,
) : SuspendableFunction<LoginCredentials, Unit> {

    /**
     * Null credentials throw IllegalArgumentException; non-null ones go straight to login.
     */
    override suspend fun invoke(param: LoginCredentials?) = login(param ?: throw IllegalArgumentException())

    suspend fun login(credentials: LoginCredentials) {
        // This must come first, because if signIn throws then the preference, sync and receiver
        // steps never run.
        authorizationRepository.signIn(credentials)

        // Post-login setup: enable the preference and schedule alarm sync
        preferenceManager.isEnabled = true
        startAppointmentsAlarmSync(
            StartAppointmentsAlarmSyncParam(shouldSync = true)
        )
        updateAlarmBroadcastReceiverState()
    }
}
