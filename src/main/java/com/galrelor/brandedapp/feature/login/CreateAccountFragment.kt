/*
 * Drives account creation. Each text field is checked by the view model when it loses focus, and
 * the location spinner is filled from viewModel.locations. Submit sends all fields with the
 * spinner's item id and the e-mail opt-in. The single loginResult observer then either finishes
 * signed in or spreads the errors: validation errors go under their fields or onto the spinner,
 * and other failures fill errorText. Skip and Sign in share the isModal and allowSkip arguments
 * with the login screen.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.data.remote.error.ApiResponseException
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.location.distance.AddressEntity
import com.galrelor.brandedapp.feature.location.distance.CountryEntity
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.distance.StateEntity
import com.galrelor.brandedapp.feature.login.auth.interactor.exception.AuthorizationException
import com.galrelor.brandedapp.feature.login.auth.interactor.exception.ValidationException
import com.galrelor.brandedapp.feature.login.auth.interactor.result.LoginOutcome
import com.galrelor.brandedapp.feature.login.auth.interactor.result.ValidationError
import com.galrelor.brandedapp.feature.login.auth.interactor.result.ValidationError.*
import com.galrelor.brandedapp.foundation.android.view.setOnDebounceClick
import com.galrelor.brandedapp.ui2.withNavIcon
import com.galrelor.brandedapp.ui2.withTitle
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/**
 * See [R.layout.fragment_create_account]. Creating the account signs in and finishes the activity
 * with RESULT_OK. The location spinner is hidden in single-location mode, where the account gets
 * the only location.
 */
class CreateAccountFragment : Fragment(R.layout.fragment_create_account) {

    /**
     * Read lazily on first use. isModal picks the nav icon and allowSkip sets the skip button's
     * visibility.
     */
    private val args: CreateAccountFragmentArgs by NavArgsLazy(CreateAccountFragmentArgs::class, CreateAccountArguments(this))

    /**
     * Built on first access from onViewCreated on the main thread, so the lazy needs no lock.
     */
    private val viewModel: CreateAccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CreateAccountViewModelProvider(this, null, CreateAccountScopeProvider(this), null).invoke() as CreateAccountViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstName = view.field(R.id.firstNameLayout, viewModel::validateFirstName)
        val lastName = view.field(R.id.lastNameLayout, viewModel::validateLastName)
        val email = view.field(R.id.emailLayout, viewModel::validateEmail)
        val password = view.field(R.id.passwordLayout, viewModel::validatePassword)
        val cellPhone = view.field(R.id.cellPhoneLayout, viewModel::validateCellPhone)
        val spinner = view.findViewById<Spinner>(R.id.locationSpinner)
        val errorText = view.findViewById<TextView>(R.id.errorText)
        val submit = view.findViewById<Button>(R.id.submitButton)

        view.findViewById<Toolbar>(R.id.app_toolbar).withTitle(R.string.create_account_action)
            .withNavIcon(if (args.isModal) R.drawable.ic_close else R.drawable.ic_arrow_back) {
                requireActivity().onBackPressed()
            }
        // Hidden unless allowSkip is set. Skipping still finishes with RESULT_OK, without an
        // account.
        view.findViewById<View>(R.id.skipButton).apply { isVisible = args.allowSkip }
            .setOnDebounceClick { finishWithResultOk() }
        // Passes the same isModal and allowSkip on, so the login screen shows the same close icon
        // and skip choice.
        view.findViewById<View>(R.id.signInButton).setOnDebounceClick {
            findNavController().navigate(
                CreateAccountFragmentDirections.actionToLoginFragment(args.isModal, args.allowSkip)
            )
        }

        // In location mode loadLocations is not called. While the spinner has no adapter, its
        // selectedItemId is AdapterView.INVALID_ROW_ID, and that is what createAccount then
        // receives.
        if (viewModel.isLocationModeEnabled()) spinner.isVisible = false else viewModel.loadLocations()
        viewModel.locations.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    // Row 0 is the "select your location" hint, with id 0 (no location).
                    spinner.adapter = LocationSpinnerAdapter(requireContext(), listOf(locationHint()) + result.data)
                    // Preselects the row whose accountName equals viewModel.selectedLocationId,
                    // shifted by one for the hint. A match at index 2 selects row 3, and no match
                    // gives -1 + 1 = 0, the hint.
                    spinner.setSelection(result.data.indexOfFirst { it.accountName == viewModel.selectedLocationId } + 1)
                }
                is Result.Error -> errorText.showMessage(result.error.networkMessage())
            }
        }

        submit.setOnDebounceClick {
            // Errors from the previous attempt are cleared first, so only this attempt's errors
            // show.
            listOf(firstName, lastName, email, password, cellPhone).forEach { it.error = null }
            (spinner.adapter as? LocationSpinnerAdapter)?.showError = false
            errorText.showMessage(null)
            submit.showLoading(true)
            // With row 0 selected, the id passed is the hint's id, 0.
            viewModel.createAccount(
                firstName.text(), lastName.text(), email.text(), password.text(), cellPhone.text(),
                spinner.selectedItemId,
                view.findViewById<CheckBox>(R.id.receiveEmailsCheck).isChecked
            )
        }

        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> if (result.data == LoginOutcome.AUTHORIZATION_SUCCESS) {
                    // The preferred location is restored off the main thread before the activity
                    // finishes; see finishSignedIn.
                    finishSignedIn(viewModel::updatePreferredBrandLocation)
                } else {
                    // Any other successful outcome keeps the button in its loading state; only an
                    // error turns it back.
                    submit.showLoading(true)
                }
                is Result.Error -> {
                    submit.showLoading(false)
                    when (val error = result.error) {
                        is ValidationException -> error.errors.forEach { validationError ->
                            val layoutId = validationError.layoutId()
                            // Only LOCATION_ID_PRESENCE has no field layout.
                            if (layoutId != null) {
                                view.findViewById<TextInputLayout>(layoutId).error = getString(validationError.message())
                            } else {
                                // The location error tints the spinner (no spinner: locations did not load).
                                (spinner.adapter as? LocationSpinnerAdapter)?.apply {
                                    showError = true
                                    // The adapter is told to redraw, so its rows pick up the error
                                    // tint.
                                    notifyDataSetChanged()
                                } ?: errorText.showMessage(R.string.login_error_location_required)
                            }
                        }
                        is AuthorizationException -> errorText.showMessage(R.string.login_error_sign_in_after_create)
                        is ApiResponseException -> error.response.errorMessage?.let {
                            // The server's own text is set directly, since showMessage takes only
                            // string resources. With no text, the generic message is used.
                            errorText.isVisible = true
                            errorText.text = it
                        } ?: errorText.showMessage(R.string.generic_network_error)
                        else -> errorText.showMessage(error.networkMessage())
                    }
                }
            }
        }
    }

    /**
     * The field is checked when it loses focus; its first error is shown under it.
     */
    private fun View.field(id: Int, validate: (String) -> List<ValidationError>): TextInputLayout =
        findViewById<TextInputLayout>(id).apply {
            // Replaces any focus listener on the edit text. Leaving a valid field clears its
            // error, since an empty list yields null.
            editText?.setOnFocusChangeListener { _, focused ->
                if (!focused) error = validate(text()).firstOrNull()?.let { getString(it.message()) }
            }
        }

    /**
     * Hint row entity: id 0, blank address and contact parts, the hint text as its name, and the
     * device's default locale.
     */
    private fun locationHint() = LocationEntity(
        0L, "", AddressEntity("", CountryEntity("", ""), StateEntity("", ""), "", "", ""),
        getString(R.string.login_location_hint), Locale.getDefault(), "", "", "", "", null
    )

    /**
     * Both whens are exhaustive over ValidationError, so a new constant fails to compile until it
     * gets a layout and a message here.
     */
    private fun ValidationError.layoutId(): Int? = when (this) {
        FIRST_NAME_PRESENCE, FIRST_NAME_LENGTH -> R.id.firstNameLayout
        LAST_NAME_PRESENCE, LAST_NAME_LENGTH -> R.id.lastNameLayout
        EMAIL_PRESENCE, EMAIL_FORMAT, EMAIL_LENGTH -> R.id.emailLayout
        PASSWORD_PRESENCE, PASSWORD_FORMAT, PASSWORD_LENGTH -> R.id.passwordLayout
        CELL_PHONE_PRESENCE, CELL_PHONE_FORMAT -> R.id.cellPhoneLayout
        LOCATION_ID_PRESENCE -> null
    }

    private fun ValidationError.message(): Int = when (this) {
        FIRST_NAME_PRESENCE -> R.string.login_error_first_name_required
        FIRST_NAME_LENGTH -> R.string.login_error_first_name_length
        LAST_NAME_PRESENCE -> R.string.login_error_last_name_required
        LAST_NAME_LENGTH -> R.string.login_error_last_name_length
        EMAIL_PRESENCE -> R.string.login_error_email_required
        EMAIL_FORMAT -> R.string.login_error_email_format
        EMAIL_LENGTH -> R.string.login_error_email_length
        PASSWORD_PRESENCE -> R.string.login_error_password_required
        PASSWORD_FORMAT -> R.string.login_error_password_format
        PASSWORD_LENGTH -> R.string.login_error_password_length
        CELL_PHONE_PRESENCE -> R.string.login_error_cell_phone_required
        CELL_PHONE_FORMAT -> R.string.login_error_cell_phone_format
        LOCATION_ID_PRESENCE -> R.string.login_error_location_required
    }
}
