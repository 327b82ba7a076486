package com.galrelor.brandedapp.viewmodels

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

    protected val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Subscriptions added to disposables end with this ViewModel through dispose().
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
