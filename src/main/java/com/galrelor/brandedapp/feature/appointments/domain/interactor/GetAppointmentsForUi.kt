/*
 * Wraps GetAppointments, refusing a null param or a Source.CACHE source, and starts the
 * appointments alarm sync after a load. Both entry points check in the same order; the Rx path
 * reports failures as error streams, and the suspend path throws them.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.core.domain.source.Source
import com.galrelor.brandedapp.feature.appointments.domain.Appointment
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import io.reactivex.Observable

class GetAppointmentsForUi(
        private val getAppointments: GetAppointments,
        private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync)

    : Executable<GetAppointmentsParam, Observable<PageEntity<Appointment>>>,
        SuspendableFunction<GetAppointmentsParam, PageEntity<Appointment>> {

    override fun execute(param: GetAppointmentsParam?): Observable<PageEntity<Appointment>> {
        // doOnComplete runs the sync only after the stream finishes normally, never on error or
        // while a stream is still emitting.
        return when {
            param == null -> Observable.error(IllegalArgumentException("Parameter must not be null!"))
            param.isNotCacheSource().not() -> Observable.error(IllegalArgumentException("Source must not be Source.CACHE!"))
            else -> getAppointments.execute(param).doOnComplete { param.startAlarmSync() }
        }
    }

    override suspend fun invoke(param: GetAppointmentsParam?): PageEntity<Appointment> {
        // Here the sync starts right after the first page arrives, because apply runs it before
        // the page is returned.
        return when {
            param == null -> throw IllegalArgumentException("Parameter must not be null!")
            param.isNotCacheSource().not() -> throw IllegalArgumentException("Source must not be Source.CACHE!")
            else -> getAppointments.invoke(param).apply { param.startAlarmSync() }
        }
    }

    private fun GetAppointmentsParam.startAlarmSync() {
        // The flag is true only for Source.Enabled.
        startAppointmentsAlarmSync.execute(StartAppointmentsAlarmSyncParam(source == Source.Enabled))
    }

    private fun GetAppointmentsParam.isNotCacheSource() = this.source != Source.CACHE
}
