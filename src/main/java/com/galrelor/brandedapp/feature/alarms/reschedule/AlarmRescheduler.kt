package com.galrelor.brandedapp.feature.alarms.reschedule

import com.galrelor.brandedapp.core.component.ComponentEnabler
import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.alarms.AlarmRescheduleReceiver
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor

/**
 * An implementation of [Invocable] which enables or disables the [AlarmRescheduleReceiver]
 * component depending on whether rescheduling is enabled and the user is logged in.
 */
class AlarmRescheduler(
    private val getLoginStatus: LoginStatusInteractor,
    private val broadcastReceiverStateManager: ComponentEnabler,
    private val rescheduleEnabled: Boolean
) : Invocable<Unit, Unit> {

    override fun invoke(param: Unit?) {
        // The receiver is enabled only if rescheduling is configured on and the user is
        // authorized. Otherwise it is disabled, so after a logout the next trigger turns it off.
        val rescheduleConditionsMet =
            rescheduleEnabled && getLoginStatus.isAuthorized()
        broadcastReceiverStateManager.setComponentEnabled(rescheduleConditionsMet, AlarmRescheduleReceiver::class.java)
    }
}
