/*
 * Backs the create-account form: it checks fields one at a time, submits the new account, and
 * loads the locations a user can pick from. Results reach the UI through two LiveData pairs, each
 * a private mutable source behind a read-only view. Submission is a flow collected in
 * viewModelScope, with its upstream moved to ioDispatcher. Locations come from an Rx stream whose
 * subscription is kept in disposables. Field checks run synchronously and always go through
 * validateAccountFields.
 */
package com.galrelor.brandedapp.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultTransformer
import com.galrelor.brandedapp.core.functional.composeWithResult
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.distance.LocationSortOrder
import com.galrelor.brandedapp.feature.location.list.GetLocations
import com.galrelor.brandedapp.feature.location.list.SavedLocationRestorer
import com.galrelor.brandedapp.feature.location.params.LocationFilterParams
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.login.auth.interactor.CreateAccountValidator
import com.galrelor.brandedapp.feature.login.auth.interactor.SubmitNewAccountAndLogin
import com.galrelor.brandedapp.feature.login.auth.interactor.model.CreateAccountDetails
import com.galrelor.brandedapp.feature.login.auth.interactor.model.CreateAccountField as FormField
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ValidationInput
import com.galrelor.brandedapp.feature.login.auth.interactor.result.LoginOutcome
import com.galrelor.brandedapp.feature.login.auth.interactor.result.ValidationError
import com.galrelor.brandedapp.viewmodels.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * ioDispatcher has a default but comes before parameters without defaults, so a caller relying on
 * that default must pass the later arguments by name.
 */
class CreateAccountViewModel(
    private val validateCreateAccount: CreateAccountValidator,
    private val submitNewAccountAndLogin: SubmitNewAccountAndLogin,
    private val getLocations: GetLocations,
    private val getLocationMode: LocationModeProvider,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val updatePreferredBrandLocation: SavedLocationRestorer,
    private val locationSelectionStorage: EditableLocationSelection,
    ) : BaseViewModel() {

    /**
     * Fed only by setLoginResult, with one value for each item the submission flow emits.
     */
    private val loginResultSource = MutableLiveData<Result<LoginOutcome>>()
    val loginResult: LiveData<Result<LoginOutcome>> = loginResultSource

    private val locationsSource = MutableLiveData<Result<List<LocationEntity>>>()
    val locations: LiveData<Result<List<LocationEntity>>> = locationsSource
    val locationLimit = 50
    val pageSize = 25

    /**
     * The sort keys are in list order: country, then state, then name.
     */
    private val locationFilter = LocationFilterParams(listOf(
        LocationSortOrder.COUNTRY to true,
        LocationSortOrder.STATE to true,
        LocationSortOrder.NAME to true
    ))

    /**
     * Read once when the view model is built, so later changes to the selection storage are not
     * reflected here.
     */
    val selectedLocationId: String = locationSelectionStorage.name

    fun createAccount(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        cellPhone: String,
        locationId: Long,
        locationModeEnabled: Boolean
    ) {
        val accountDetails= CreateAccountDetails(firstName, lastName, email, password, cellPhone, locationId, locationModeEnabled)
        // composeWithResult maps the submission flow into Result values. flowOn moves only that
        // upstream work to ioDispatcher, while collect runs in viewModelScope and is cancelled
        // when the view model is cleared.
        viewModelScope.launch {
            submitNewAccountAndLogin.execute(accountDetails).composeWithResult().flowOn(ioDispatcher).collect {
                setLoginResult(it)
            }
        }
    }

    private fun setLoginResult(result: Result<LoginOutcome>) {
        // postValue lets this be called from any thread. If several values are posted before the
        // main thread runs, observers see only the last one.
        loginResultSource.postValue(result)
    }


    fun loadLocations() {
        // Returns early once any value, success or failure, has reached locations, so a failed
        // load is not retried by a later call.
        if (locations.value != null) return
        // The subscription is added to disposables from BaseViewModel. ResultTransformer wraps
        // each emission as a Result before handleLocations posts it.
        disposables.add(getLocations.fetchLocations(locationFilter)
            .compose(ResultTransformer())
            .subscribe(::handleLocations))
    }

    private fun handleLocations(result: Result<List<LocationEntity>>) {
        locationsSource.postValue(result)
    }

    /**
     * Each validate method supplies only its own value and names its field through formField;
     * every other value keeps the empty or zero default of validateAccountFields.
     */
    fun validateFirstName(
        firstName: String
    ): List<ValidationError> {
        return validateAccountFields(
            firstName = firstName,
            formField = FormField.FIRST_NAME,
        )
    }

    fun validateLastName(
        lastName: String
    ): List<ValidationError> {
        return validateAccountFields(
            lastName = lastName,
            formField = FormField.LAST_NAME,
        )
    }



    fun validateEmail(email: String): List<ValidationError> {
        return validateAccountFields(
            email = email,
            formField = FormField.EMAIL,
        )
    }

    fun validatePassword(password: String): List<ValidationError> {
        return validateAccountFields(
            password = password,
            formField = FormField.PASSWORD,
        )
    }

    fun validateCellPhone(cellPhone: String): List<ValidationError> {
        return validateAccountFields(
            cellPhone = cellPhone,
            formField = FormField.CELL_PHONE,
        )
    }

    fun validateLocationId(locationId: Long): List<ValidationError> {
        return validateAccountFields(
            locationId = locationId,
            formField = FormField.LOCATION_ID,
        )
    }

    /**
     * Builds one ValidationInput from the arguments. For example, validateEmail("a@b") sends email
     * "a@b", "" for every other text value, locationId 0L, and formField EMAIL.
     */
    private fun validateAccountFields(
        firstName: String = "",
        lastName: String = "",
        email: String = "",
        password: String = "",
        cellPhone: String = "",
        locationId: Long = 0L,
        formField: FormField = FormField.FORM
    ): List<ValidationError> {
        return validateCreateAccount.execute(ValidationInput(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            cellPhone = cellPhone,
            locationId = locationId,
            formField = formField,
        ))
    }

    /**
     * True when the provider reports a single location.
     */
    fun isLocationModeEnabled(): Boolean {
        return getLocationMode.execute().isSingleLocation
    }

    fun updatePreferredBrandLocation() {
        // This resolves to the injected SavedLocationRestorer property of the same name, not to
        // this method.
        updatePreferredBrandLocation.execute()
    }
}
