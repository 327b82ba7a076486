/*
 * Asks for a first name and e-mail to send a password reset. Both fields are validated on blur,
 * and Submit sends them to the view model. The result observer either moves on to the e-mail sent
 * screen or shows the errors. Field errors are split by which presence error belongs to the other
 * field, and any other failure becomes a network message.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.login.auth.interactor.exception.ResetPasswordValidationException
import com.galrelor.brandedapp.feature.login.auth.interactor.result.FieldError
import com.galrelor.brandedapp.feature.login.auth.interactor.result.ResetPasswordResult
import com.galrelor.brandedapp.foundation.android.view.setOnDebounceClick
import com.galrelor.brandedapp.ui2.withNavIcon
import com.galrelor.brandedapp.ui2.withTitle
import com.google.android.material.textfield.TextInputLayout

/**
 * See [R.layout.fragment_reset_password]. On success it is replaced by the e-mail sent screen, so
 * Back from there returns to the login screen (and the kept success result is not replayed).
 */
class ResetPasswordFragment : Fragment(R.layout.fragment_reset_password) {

    /**
     * Built on first access from the main thread, so the lazy needs no lock.
     */
    private val viewModel: ResetPasswordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ResetPasswordViewModelProvider(this, null, ResetPasswordScopeProvider(this), null).invoke() as ResetPasswordViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstName = view.findViewById<TextInputLayout>(R.id.firstNameLayout)
        val email = view.findViewById<TextInputLayout>(R.id.emailLayout)
        val errorText = view.findViewById<TextView>(R.id.errorText)
        val submit = view.findViewById<Button>(R.id.submitButton)

        view.findViewById<Toolbar>(R.id.app_toolbar).withTitle(R.string.login_reset_password_title)
            .withNavIcon(R.drawable.ic_arrow_back) { requireActivity().onBackPressed() }

        firstName.editText?.setOnFocusChangeListener { _, focused ->
            if (!focused) firstName.error = fieldError(viewModel.validateFirstName(firstName.text()))
        }
        email.editText?.setOnFocusChangeListener { _, focused ->
            if (!focused) email.error = fieldError(viewModel.validateEmail(email.text()))
        }
        // Old errors are cleared, and the button shows loading until the result observer
        // re-enables it on an error.
        submit.setOnDebounceClick {
            firstName.error = null
            email.error = null
            errorText.showMessage(null)
            submit.showLoading(true)
            viewModel.resetPassword(firstName.text(), email.text())
        }

        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> if (result.data == ResetPasswordResult.RESET_PASSWORD_SUCCESS) {
                    // The address passed on is read from the field again at this moment. popUpTo
                    // with inclusive removes this screen from the back stack, so Back from the
                    // next screen skips it and this observer is not rebuilt to replay the kept
                    // success.
                    findNavController().navigate(
                        ResetPasswordFragmentDirections.actionResetPasswordFragmentToEmailSentFragment(email.text()),
                        navOptions { popUpTo(R.id.resetPasswordFragment) { inclusive = true } }
                    )
                } else {
                    // Any other success keeps the loading state.
                    submit.showLoading(true)
                }
                is Result.Error -> {
                    submit.showLoading(false)
                    when (val error = result.error) {
                        is ResetPasswordValidationException -> {
                            // Each field gets the errors minus the other field's presence error,
                            // so [FIRST_NAME_PRESENCE] alone sets the first name message and
                            // clears email.
                            firstName.error = fieldError(error.errors - FieldError.ERROR_EMAIL_PRESENCE)
                            email.error = fieldError(error.errors - FieldError.ERROR_FIRST_NAME_PRESENCE)
                        }
                        else -> errorText.showMessage(error.networkMessage())
                    }
                }
            }
        }
    }

    /**
     * Only the first error is shown. ERROR_EMAIL_PRESENCE maps to the e-mail message and any other
     * FieldError to the first name message, and an empty list gives null, which clears the field.
     */
    private fun fieldError(errors: List<FieldError>): String? = errors.firstOrNull()?.let {
        getString(
            if (it == FieldError.ERROR_EMAIL_PRESENCE) R.string.login_error_email_required
            else R.string.login_error_first_name_required
        )
    }
}
