/*
 * Signs the user in with e-mail and password. Each field is validated when it loses focus, and
 * Sign in sends both to the view model. The result observer either finishes signed in or shows the
 * failure. Validation errors are split between the two fields, login failures map to a fixed
 * message, and any other error becomes a network message. Create account and Forgot password
 * navigate within the same graph.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.login.attempt.LoginFailureReason
import com.galrelor.brandedapp.feature.login.attempt.presentation.toPresentation
import com.galrelor.brandedapp.feature.login.auth.interactor.exception.LoginValidationException
import com.galrelor.brandedapp.feature.login.auth.interactor.result.CredentialError
import com.galrelor.brandedapp.feature.login.auth.interactor.result.LoginResult
import com.galrelor.brandedapp.feature.login.token.failure.LoginFailure
import com.galrelor.brandedapp.foundation.android.view.setOnDebounceClick
import com.galrelor.brandedapp.ui2.withNavIcon
import com.galrelor.brandedapp.ui2.withTitle
import com.google.android.material.textfield.TextInputLayout

/**
 * See [R.layout.fragment_login]. Signing in (or skipping, when allowed) finishes the activity with
 * RESULT_OK; isModal shows a close icon instead of the back arrow.
 */
class LoginFragment : Fragment(R.layout.fragment_login) {

    private val args: LoginFragmentArgs by NavArgsLazy(LoginFragmentArgs::class, LoginArguments(this))

    /**
     * Built on first access from the main thread, hence no lock.
     */
    private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        LoginViewModelProvider(this, null, LoginScopeProvider(this), null).invoke() as LoginViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<TextInputLayout>(R.id.emailLayout)
        val password = view.findViewById<TextInputLayout>(R.id.passwordLayout)
        val errorText = view.findViewById<TextView>(R.id.errorText)
        val signIn = view.findViewById<Button>(R.id.signInButton)

        view.findViewById<Toolbar>(R.id.app_toolbar).withTitle(R.string.sign_in_action)
            .withNavIcon(if (args.isModal) R.drawable.ic_close else R.drawable.ic_arrow_back) {
                requireActivity().onBackPressed()
            }
        view.findViewById<View>(R.id.skipButton).apply { isVisible = args.allowSkip }
            .setOnDebounceClick { finishWithResultOk() }
        // isModal and allowSkip are passed on, so the create account screen keeps the same icon
        // and skip button.
        view.findViewById<View>(R.id.createAccountButton).setOnDebounceClick {
            findNavController().navigate(
                LoginFragmentDirections.actionToCreateAccountFragment(args.isModal, args.allowSkip)
            )
        }
        view.findViewById<View>(R.id.forgotPasswordButton).setOnDebounceClick {
            findNavController().navigate(LoginFragmentDirections.actionToResetPasswordFragment())
        }

        // Blur checks use the same fieldError mapping as a failed submit.
        email.editText?.setOnFocusChangeListener { _, focused ->
            if (!focused) email.error = fieldError(viewModel.validateUsername(email.text()))
        }
        password.editText?.setOnFocusChangeListener { _, focused ->
            if (!focused) password.error = fieldError(viewModel.validatePassword(password.text()))
        }
        // Stale errors are cleared before the attempt, and the loading state lasts until an error
        // re-enables the button.
        signIn.setOnDebounceClick {
            email.error = null
            password.error = null
            errorText.showMessage(null)
            signIn.showLoading(true)
            viewModel.login(email.text(), password.text())
        }

        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> if (result.data == LoginResult.AUTHORIZATION_SUCCESS) {
                    finishSignedIn(viewModel::updatePreferredLocation)
                }
                is Result.Error -> {
                    signIn.showLoading(false)
                    when (val error = result.error) {
                        is LoginValidationException -> {
                            // Each field takes the list minus the other field's presence error,
                            // then its first entry. Errors [USERNAME_PRESENCE, PASSWORD_PRESENCE]
                            // give email the e-mail message and password the password message,
                            // while [PASSWORD_PRESENCE] alone leaves email null, which clears it.
                            email.error = fieldError(error.errors - CredentialError.ERROR_PASSWORD_PRESENCE)
                            password.error = fieldError(error.errors - CredentialError.ERROR_USERNAME_PRESENCE)
                        }
                        is LoginFailure -> errorText.showMessage(
                            when (error.loginError.toPresentation()) {
                                LoginFailureReason.PASSWORD_FAILED -> R.string.login_error_password_failed
                                LoginFailureReason.LAST_ATTEMPT -> R.string.login_error_last_attempt
                                LoginFailureReason.DUPLICATE_ACCOUNT -> R.string.login_error_duplicate_account
                                LoginFailureReason.ACCOUNT_LOCKED -> R.string.login_error_account_locked
                            }
                        )
                        else -> errorText.showMessage(error.networkMessage())
                    }
                }
            }
        }
    }

    /**
     * Only the first error is shown. ERROR_USERNAME_PRESENCE maps to the e-mail message and every
     * other CredentialError to the password message, and an empty list gives null.
     */
    private fun fieldError(errors: List<CredentialError>): String? = errors.firstOrNull()?.let {
        getString(
            if (it == CredentialError.ERROR_USERNAME_PRESENCE) R.string.login_error_email_required
            else R.string.login_error_password_required
        )
    }
}
