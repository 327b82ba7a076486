package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.analytics.AnalyticsTracker
import com.galrelor.brandedapp.core.storage.local.prefs.user.UserSessionStore
import com.galrelor.brandedapp.feature.alarms.domain.scheduler.AlarmScheduler
import com.galrelor.brandedapp.feature.appointments.data.local.cache.AppointmentsCache
import com.galrelor.brandedapp.feature.appointments.domain.interactor.ClearAppointments
import com.galrelor.brandedapp.feature.home.domain.interactor.ClearUserData
import com.galrelor.brandedapp.feature.location.domain.repository.SelectedLocationRepository
import com.galrelor.brandedapp.feature.web.data.WebSessionStore
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds ClearUserData despite the object's name. CoreKoinModule registers it under
 * ClearUserData::class, so trace the binding by class, not by object name.
 */
object HomeViewModelDefinition : Function2<c_2, a, ClearUserData> {

    override fun invoke(scope: c_2, params: a): ClearUserData {
        // The seven arguments are positional, so their order must follow the ClearUserData
        // constructor whenever either one changes.
        return ClearUserData(
            scope.i(AppointmentsCache::class, null, null),
            scope.i(WebSessionStore::class, null, null),
            scope.i(SelectedLocationRepository::class, null, null),
            scope.i(UserSessionStore::class, null, null),
            scope.i(ClearAppointments::class, null, null),
            scope.i(AlarmScheduler::class, null, null),
            scope.i(AnalyticsTracker::class, null, null)
        )
    }
}
