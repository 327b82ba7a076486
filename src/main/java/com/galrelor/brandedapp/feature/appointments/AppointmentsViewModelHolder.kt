package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.ViewModel
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor

/**
 * Tells the appointments tab whether a customer is signed in.
 */
class AppointmentsViewModelHolder(private val getLoginStatus: LoginStatusInteractor) : ViewModel() {
    val isLoggedIn: Boolean get() = getLoginStatus.isAuthorized()
}
