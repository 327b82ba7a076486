/*
 * Bridges a location selection's Flowable into LiveData; the subscription lives in the caller's
 * CompositeDisposable, so clearing that container stops updates.
 */
package com.galrelor.brandedapp.feature.location.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.feature.location.distance.LocationSelectionEntity
import io.reactivex.disposables.CompositeDisposable

fun LocationSelection.liveLocationSelection(disposables: CompositeDisposable): LiveData<LocationSelectionEntity> {
    val liveLocation = MutableLiveData<LocationSelectionEntity>()

    // postValue accepts emissions from any thread; if several arrive before dispatch, observers
    // see only the latest.
    disposables.add(observeLocation().subscribe { liveLocation.postValue(it) })

    return liveLocation
}
