package com.galrelor.brandedapp.viewmodels

import androidx.lifecycle.ViewModel
import e.a.y.b_2

abstract class BaseViewModel : ViewModel() {

    protected val disposables: b_2 = b_2()

    /**
     * Subscriptions added to disposables end with this ViewModel through d().
     */
    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }
}
