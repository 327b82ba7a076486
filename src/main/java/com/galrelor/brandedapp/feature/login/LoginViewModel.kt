/*
 * View model for the login screen that exposes per-field validation, login submission and the
 * preferred-location update. Field checks call CredentialsValidator synchronously and return its
 * error list directly to the caller. login submits the credentials through SubmitLoginInteractor,
 * runs the resulting flow on ioDispatcher and publishes each emitted Result to the result
 * LiveData. initialLocation is copied once from the location selection storage when the view model
 * is built.
 */
package com.galrelor.brandedapp.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.SingleEventLiveData
import com.galrelor.brandedapp.core.util.composeWithResult
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.list.SavedLocationRestorer
import com.galrelor.brandedapp.feature.login.auth.interactor.CredentialsValidator
import com.galrelor.brandedapp.feature.login.auth.interactor.SubmitLoginInteractor
import com.galrelor.brandedapp.feature.login.auth.interactor.model.LoginField
import com.galrelor.brandedapp.feature.login.auth.interactor.model.LoginParams
import com.galrelor.brandedapp.feature.login.auth.interactor.result.CredentialError
import com.galrelor.brandedapp.feature.login.auth.interactor.result.LoginResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LoginViewModel(
    private val validateCredentials: CredentialsValidator,
    private val validateSubmitLogin: SubmitLoginInteractor,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val updatePreferredBrandLocation: SavedLocationRestorer,
    private val locationSelectionStorage: EditableLocationSelection,
) : ViewModel() {

    private val mutableResult = SingleEventLiveData<Result<LoginResult>>()
    val result: LiveData<Result<LoginResult>> = mutableResult

    /**
     * Evaluated once at construction, so later changes to the selection storage are not reflected
     * here.
     */
    val initialLocation: String = locationSelectionStorage.name

    /**
     * Uses setValue, which must run on the main thread; login's collector runs in viewModelScope,
     * so that holds.
     */
    private fun postResult(outcome: Result<LoginResult>) {
        mutableResult.value = outcome
    }

    private fun validate(
        username: String,
        password: String,
        field: LoginField,
    ): List<CredentialError> = validateCredentials.execute(LoginParams(username, password, field))

    /**
     * The username is blank because the field argument tells the validator which value to check;
     * for example, validatePassword("abc") sends LoginParams("", "abc", PASSWORD).
     */
    fun validatePassword(password: String) = validate("", password, LoginField.PASSWORD)

    fun validateUsername(username: String) = validate(username, "", LoginField.USERNAME)

    fun login(username: String, password: String) {
        // Each call launches its own coroutine, so repeated taps run parallel submissions that
        // each post their own results.
        viewModelScope.launch {
            composeWithResult(validateSubmitLogin.login(LoginParams(username, password)))
                .flowOn(ioDispatcher)
                .collect { result ->
                    postResult(result)
                }
        }
    }

    fun updatePreferredLocation() {
        // Runs synchronously on the caller's thread, not in a coroutine.
        updatePreferredBrandLocation.execute()
    }
}
