package com.galrelor.brandedapp.feature.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.home.domain.interactor.GetHomeState
import com.galrelor.brandedapp.feature.home.interactor.result.HomeAppointmentState
import com.galrelor.brandedapp.util.coroutines.error.catchAndHandle

class HomeViewModel(private val getHomeState: GetHomeState) : ViewModel() {

    /**
     * Each call gives a new LiveData that runs when first observed and emits one Result: the home
     * state, or the thrown error once catchAndHandle passes it on.
     */
    fun homeState(): LiveData<Result<HomeAppointmentState>> = liveData {
        try {
            emit(Result.success(getHomeState()))
        } catch (throwable: Throwable) {
            catchAndHandle(throwable) { emit(Result.error(throwable)) }
        }
    }
}
