package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.ViewModel
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor

/**
 * Holds the login status interactor but exposes nothing from it.
 */
class AppointmentsViewModelHolder(private val getLoginStatus: LoginStatusInteractor) : ViewModel()
