/*
 * Loads the book screen's top services, staff and suggested appointment through TopDataLoader and
 * exposes each of them, along with a load state, as LiveData. Location selection, location mode
 * and selection-session state are delegated to the injected objects. dismiss and reset are
 * overridden so that the matching LiveData follows those changes. Callers go through
 * reloadIfNeeded, which posts LOADING, subscribes, and spreads each emitted BookData across the
 * streams. All updates use postValue, so observers see them on the main thread only after the
 * current call returns.
 */
package com.galrelor.brandedapp.feature.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.location.mode.storage.LocationModeReader
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.data.timeline.AppointmentState
import com.galrelor.brandedapp.feature.book.topdata.TopDataLoader
import com.galrelor.brandedapp.feature.book.summary.BookData
import com.galrelor.brandedapp.feature.book.summary.TopServices
import com.galrelor.brandedapp.feature.book.summary.TopStaff
import com.galrelor.brandedapp.feature.book.param.GetBookDataParam
import com.galrelor.brandedapp.feature.location.distance.LocationSelectionEntity
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.ResettableSelectionState
import com.galrelor.brandedapp.feature.location.selection.liveLocationSelection
import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.galrelor.brandedapp.paging.LoadState
import com.galrelor.brandedapp.viewmodels.BaseViewModel

class BookViewModel(
    private val getBookData: TopDataLoader,
    private val getLocationMode: LocationModeProvider,
    private val cf2Repository: WebUrls,
    private val locationSelectionStorage: EditableLocationSelection,
    private val locationChangeSessionStorage: ResettableSelectionState
) : BaseViewModel(), EditableLocationSelection by locationSelectionStorage,
    LocationModeReader by getLocationMode,
    ResettableSelectionState by locationChangeSessionStorage {

    private val mutableBookData =
        MutableLiveData<Result<TopServices>>()
    val bookData: LiveData<Result<TopServices>> =
        mutableBookData
    private val mutableDetails =
        MutableLiveData<Result<TopStaff>>()
    val details: LiveData<Result<TopStaff>> = mutableDetails
    private val mutableAppointments =
        MutableLiveData<Result<AppointmentState>>()
    val appointments: LiveData<Result<AppointmentState>> =
        mutableAppointments
    private val mutableLoadState =
        MutableLiveData<Result<LoadState>>()
    val loadState: LiveData<Result<LoadState>> =
        mutableLoadState
    private val mutableLocationChanged = MutableLiveData<Boolean>()
    val locationChanged: LiveData<Boolean> =
        mutableLocationChanged
    private val mutableHasLocation = MutableLiveData<Boolean>()
    val hasLocation: LiveData<Boolean> =
        mutableHasLocation
    val currentLocation: LiveData<LocationSelectionEntity> =
        liveLocationSelection(disposables)

    /**
     * Rebuilt on every read from the current delegated locationId, so a reload after a location
     * change requests the new location; the two 3s are passed as they stand.
     */
    private val createParams: GetBookDataParam
        get() = GetBookDataParam(
            locationId,
            3, 3
        )

    /**
     * Returns `true` when no location name is stored yet; in that case the load state is switched to loading.
     */
    val isLocationSet: Boolean
        get() = name.isNotEmpty().also { result ->
            if (!result) {
                // Posting LOADING here makes a later reloadIfNeeded(false) reload, once this post
                // has been delivered.
                mutableLoadState.postValue(
                    Result.success(LoadState.LOADING)
                )
            }
        }.not()

    val cf2Url: String
        get() = cf2Repository.name()

    fun getCf2UrlFor(locationId: Long): String = cf2Repository.idPath(locationId)


    /**
     * Reloads when forced, when nothing has been delivered yet, or when the last delivered state
     * is Success(LOADING). For example, Success(COMPLETE) or an Error state is kept unless force
     * is true. Because posts arrive later, value reflects only states already delivered.
     */
    fun reloadIfNeeded(force: Boolean) {
        if (force ||
            mutableLoadState.value == null ||
            (mutableLoadState.value as? Result.Success<LoadState>)?.data == LoadState.LOADING
        ) {
            loadBookData()
        }
    }

    private fun loadBookData() {
        mutableLoadState.postValue(Result.success(LoadState.LOADING))
        // The subscription is added to disposables, which ties it to the view model's lifetime;
        // handleBookData runs for each BookData emitted.
        disposables.add(getBookData.execute(createParams).subscribe(this::handleBookData))
    }

    private fun handleBookData(data: BookData) {
        mutableBookData.postValue(data.services)
        val details = data.staff
        mutableDetails.postValue(details)
        mutableAppointments.postValue(data.suggestedAppointment)
        // Only a failed services result marks the load as failed; staff or appointment errors are
        // still posted but leave the state COMPLETE.
        if (data.services is Result.Error) {
            mutableLoadState.postValue(Result.error(RuntimeException()))
        } else {
            mutableLoadState.postValue(Result.success(LoadState.COMPLETE))
            // Location flags are refreshed only in multi-location mode; in single-location mode
            // hasLocation and locationChanged keep their last values.
            if (getLocationMode.isSingleLocation.not()) {
                mutableHasLocation.postValue(locationSelectionStorage.isEmpty.not())
                mutableLocationChanged.postValue(
                    locationChangeSessionStorage.isSelected
                )
            }
        }
    }

    /**
     * Extends the delegated dismiss so that hasLocation also receives false after the stored
     * selection is dismissed.
     */
    override fun dismiss() {
        locationSelectionStorage.dismiss()
        mutableHasLocation.postValue(false)
    }

    /**
     * Follows the same pattern as dismiss: it resets the session storage and posts false to
     * locationChanged.
     */
    override fun reset() {
        locationChangeSessionStorage.reset()
        mutableLocationChanged.postValue(false)
    }

    companion object
}
