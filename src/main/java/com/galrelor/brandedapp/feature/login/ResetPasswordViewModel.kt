/*
 * View model for the reset-password screen. It validates the first-name and email fields
 * synchronously through ResetPasswordValidator and returns the resulting errors to the caller.
 * resetPassword sends both values through ResetPasswordInteractor, runs that flow on ioDispatcher
 * and posts every emitted Result to the result LiveData.
 */
package com.galrelor.brandedapp.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.util.composeWithResult
import com.galrelor.brandedapp.feature.login.auth.interactor.ResetPasswordInteractor
import com.galrelor.brandedapp.feature.login.auth.interactor.ResetPasswordValidator
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ResetPasswordField
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ResetPasswordParams
import com.galrelor.brandedapp.feature.login.auth.interactor.result.FieldError
import com.galrelor.brandedapp.feature.login.auth.interactor.result.ResetPasswordResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ResetPasswordViewModel(
    private val validateResetPassword: ResetPasswordValidator,
    private val validateSubmitResetPassword: ResetPasswordInteractor,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * A plain MutableLiveData keeps its latest value and delivers it again to any observer that
     * subscribes later, such as a view recreated after rotation.
     */
    private val mutableResult = MutableLiveData<Result<ResetPasswordResult>>()
    val result: LiveData<Result<ResetPasswordResult>> = mutableResult

    /**
     * Called only from the collector in resetPassword, which runs on viewModelScope's main
     * dispatcher, as setValue requires.
     */
    private fun postResult(outcome: Result<ResetPasswordResult>) {
        mutableResult.value = outcome
    }

    private fun validate(
        firstName: String,
        email: String,
        field: ResetPasswordField,
    ): List<FieldError> =
        validateResetPassword.execute(ResetPasswordParams(firstName, email, field))

    fun validateEmail(email: String) = validate("", email, ResetPasswordField.EMAIL)

    fun validateFirstName(firstName: String) = validate(firstName, "", ResetPasswordField.FIRST_NAME)

    fun resetPassword(firstName: String, email: String) {
        // A new coroutine starts on every call, so overlapping requests post results in whatever
        // order their flows emit.
        viewModelScope.launch {
            composeWithResult(
                validateSubmitResetPassword.resetPassword(ResetPasswordParams(firstName, email))
            )
                .flowOn(ioDispatcher)
                .collect { result ->
                    postResult(result)
                }
        }
    }
}
