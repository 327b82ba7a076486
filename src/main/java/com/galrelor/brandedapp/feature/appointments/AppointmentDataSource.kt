/*
 * Drives paging refills from the boundary callbacks of a PagedList. When the list is empty or its
 * end is reached, it asks AppointmentCounts for counts and, if more should be fetched, runs
 * GetAppointmentsForUi with source set to Setting.Disabled, dropping the emitted items here.
 * Progress, emptiness and errors are reported only through the LiveData objects it is given, and
 * each subscription is added to the shared CompositeDisposable.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.appointments.domain.Appointment2
import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentCounts
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentsForUi
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.params.appointments.withSkipTop
import com.galrelor.brandedapp.presentation.base.paging.LoadState
import com.galrelor.brandedapp.presentation.base.state.BaseScreenState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class AppointmentDataSource(
    private val params: GetAppointmentsParam,
    private val config: PagedList.Config,
    private val getAppointments: GetAppointmentsForUi,
    private val getAppointmentCount: AppointmentCounts,
    private val networkError: MutableLiveData<Throwable>,
    private val loadingState: MutableLiveData<LoadState>,
    private val listState: MutableLiveData<BaseScreenState>,
    private val disposables: CompositeDisposable
) : PagedList.BoundaryCallback<Appointment2>() {

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        // This is the CompositeDisposable the view model passes in, so clearing it cancels every
        // pending subscription in it, including ones the view model added, before the first load
        // starts.
        disposables.clear()
        // setValue requires the main thread; the Rx callbacks below may run elsewhere, so they use
        // postValue.
        loadingState.value = LoadState.LOADING
        // The request uses page 0 and takes its size from initialLoadSizeHint. With the view
        // model's config, the page size is 20 and the hint is left at the library default of three
        // pages, so this requests 60.
        val paramsWithSourceForApi = params.copy(
            page = 0,
            pageSize = config.initialLoadSizeHint,
            source = Setting.Enabled
        )

        disposables.add(getAppointmentCount.execute(paramsWithSourceForApi)
            .flatMapCompletable { (count, _) ->
                if (count > 0) {
                    listState.postValue(BaseScreenState.WITH_DATA)
                    // ignoreElements drops the items, so only completion or failure reaches the
                    // subscriber.
                    getAppointments.execute(paramsWithSourceForApi.copy(source = Setting.Disabled)).ignoreElements()
                } else {
                    listState.postValue(BaseScreenState.EMPTY)
                    Completable.complete()
                }
            }
            .subscribe(
                { loadingState.postValue(LoadState.COMPLETE) },
                {
                    // Loading is closed out before the error is published, so a failure never
                    // leaves the screen in LOADING.
                    loadingState.postValue(LoadState.COMPLETE)
                    networkError.postValue(it)
                }
            ))
    }

    override fun onItemAtEndLoaded(itemAtEnd: Appointment2) {
        super.onItemAtEndLoaded(itemAtEnd)
        val paramsWithSourceForDB = params.copy(
            source = Setting.Enabled
        )
        disposables.add(getAppointmentCount.execute(paramsWithSourceForDB)
            .flatMap { (countDB, countApi) ->
                if (countDB != countApi) {
                    loadingState.postValue(LoadState.LOADING_MORE)
                    // Load only the missing appointments, at most one page
                    val toLoad = countDB - countApi
                    // With config.pageSize 20, counts 45 and 20 give toLoad 25, which is capped to
                    // 20, so the call is withSkipTop(20, 20). Counts 30 and 20 give toLoad 10, so
                    // the call is withSkipTop(20, 10).
                    val pageSize = when {
                        toLoad >= config.pageSize -> config.pageSize
                        else -> toLoad
                    }
                    val paramsWithSourceFromApi =
                        paramsWithSourceForDB.withSkipTop(countApi, pageSize)
                            .copy(source = Setting.Disabled)
                    getAppointments.execute(paramsWithSourceFromApi)
                } else {
                    Observable.just(PageEntity(countApi, listOf()))
                }
            }.toList()
            .subscribe(
                { _, _ -> loadingState.postValue(LoadState.COMPLETE) }
            ))
    }

    override fun onItemAtFrontLoaded(itemAtFront: Appointment2) {
        super.onItemAtFrontLoaded(itemAtFront)
        // Reaching the front triggers no fetch, so it only marks loading finished.
        loadingState.value = LoadState.COMPLETE
    }
}
