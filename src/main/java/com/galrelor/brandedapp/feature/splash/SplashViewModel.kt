/*
 * Runs the splash screen's startup work. Construction sets up appointment alarms at once.
 * loadStartupData then starts a version check and the startup use case as separate Rx
 * subscriptions held in disposables. The startup outcome is published through the LiveData
 * returned by getRequiredDataResult. The version result is only stored in versionInfo for
 * getVersionInfo, and nothing here makes the startup result wait for it.
 */
package com.galrelor.brandedapp.feature.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultTransformer
import com.galrelor.brandedapp.feature.alarms.reschedule.AlarmRescheduler
import com.galrelor.brandedapp.feature.appointments.domain.interactor.DisableAppointmentAlarms
import com.galrelor.brandedapp.feature.appointments.domain.interactor.PeriodicWorkParam
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSync
import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSyncParam
import com.galrelor.brandedapp.feature.ftu.firstrun.FirstRunGate
import com.galrelor.brandedapp.feature.splash.entity.VersionCheckEntity
import com.galrelor.brandedapp.feature.splash.param.VersionCheckParam
import com.galrelor.brandedapp.feature.splash.repository2.VersionCheckRepository
import com.galrelor.brandedapp.feature.splash.usecase.SplashWaitUseCase
import com.galrelor.brandedapp.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

internal class SplashViewModel(
    private val getStartupData: SplashWaitUseCase,
    private val getFtuStatus: FirstRunGate,
    private val versionCheckRepository: VersionCheckRepository,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync,
    private val updateAlarmBroadcastReceiverState: AlarmRescheduler,
    private val notificationsEnabled: Boolean,
    private val disableAppointmentAlarms: DisableAppointmentAlarms

) : BaseViewModel() {

    /**
     * Only handleRequiredData writes this; callers see it through the read-only requiredData.
     */
    private val mutableRequiredData = MutableLiveData<Result<Boolean>>()
    /**
     * Null until a version check succeeds; a failed check leaves the previous value in place.
     */
    private var versionInfo: VersionCheckEntity? = null

    private val requiredData: LiveData<Result<Boolean>> = mutableRequiredData

    /**
     * Runs once for each ViewModel instance, before any public method can be called.
     */
    init {
        initializeAppointmentNotifications()
    }

    /**
     * Each call adds another subscription, so calling it again starts another check.
     * ResultTransformer turns the stream's values into Result objects before they reach
     * handleVersionCheck.
     */
    fun checkVersion(currentVersion: String) {
        disposables.add(
            versionCheckRepository.checkVersion(param = VersionCheckParam(currentVersion))
                .compose(ResultTransformer())
                .subscribe(LambdaConsumer { result: Result<VersionCheckEntity> -> handleVersionCheck(result) }))
    }

    fun isFtuCompleted() = getFtuStatus.shouldShow()

    fun getRequiredDataResult(): LiveData<Result<Boolean>> {
        return requiredData
    }

    fun getVersionInfo(): VersionCheckEntity? {
        return versionInfo
    }

    private fun handleRequiredData(result: Result<Boolean>) {
        mutableRequiredData.value = result
    }

    /**
     * Errors are dropped silently; only a success replaces versionInfo.
     */
    private fun handleVersionCheck(result: Result<VersionCheckEntity>) {
        if (result is Result.Success) {
            versionInfo = result.data
        }
    }

    /**
     * Starts the appointment alarm sync when [notificationsEnabled] is true,
     * otherwise disables the appointment alarms.
     */
    private fun initializeAppointmentNotifications() {
        // Called on both branches, before the notification flag is checked.
        updateAlarmBroadcastReceiverState()
        if (notificationsEnabled) {
            // First request passes only shouldSync. The second adds a default PeriodicWorkParam,
            // so two sync requests go out with different params.
            startAppointmentsAlarmSync(
                StartAppointmentsAlarmSyncParam(shouldSync = true)
            )

            val periodicWorkParams = StartAppointmentsAlarmSyncParam(
                shouldSync = true,
                periodicWorkParam = PeriodicWorkParam()
            )

            startAppointmentsAlarmSync(
                periodicWorkParams
            )
        } else {
            // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared before
            // it finishes.
            viewModelScope.launch {
                disableAppointmentAlarms()
            }

        }
    }

    /**
     * Also calls checkVersion, so a separate checkVersion call made beside this one starts a
     * second check.
     */
    fun loadStartupData(currentVersion: String) {
        checkVersion(currentVersion)
        // The use case's completion becomes the single value true, which ResultTransformer wraps
        // into the Result<Boolean> given to handleRequiredData.
        disposables.add((getStartupData.execute()
            .toSingleDefault(true)
            .toObservable()
            .compose(ResultTransformer()))
            .subscribe(LambdaConsumer { result: Result<Boolean> -> handleRequiredData(result) }))
    }
}
