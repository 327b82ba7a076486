/*
 * Shared helpers for the sign-in screens: reading a field's text, toggling a button's loading
 * state, showing or hiding a message, mapping a failure to a network message, and finishing the
 * host activity once the user is done.
 */
package com.galrelor.brandedapp.feature.login

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.ui2.setLoading
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Small view helpers shared by the login, create account and reset password screens.
 */
internal fun TextInputLayout.text(): String = editText?.text?.toString().orEmpty()

/**
 * setLoading keeps the label in its parent's tag, so it is only called when the state changes
 * (a LiveData value delivered again after a rotation would otherwise blank the label).
 */
internal fun Button.showLoading(loading: Boolean) {
    // The enabled flag stands for not loading. The call goes through only when the button is
    // enabled and loading is asked for, or disabled and it is not, so a repeat of the current
    // state is skipped.
    if (isEnabled == loading) setLoading(loading)
}

internal fun TextView.showMessage(@StringRes message: Int?) {
    isVisible = message != null
    if (message != null) setText(message)
}

/**
 * Only an IOException counts as no network; any other failure, server errors included, gets the
 * generic message.
 */
internal fun Throwable.networkMessage(): Int =
    if (this is IOException) R.string.no_network_error else R.string.generic_network_error

/**
 * AuthenticationActivity's callers (first run, web pages) wait for RESULT_OK.
 */
internal fun Fragment.finishWithResultOk() {
    requireActivity().run {
        setResult(Activity.RESULT_OK)
        finish()
    }
}

/**
 * Restores the location saved in the new token (a blocking call) off the main thread, then
 * finishes with RESULT_OK. The user is signed in either way, so a failed restore is ignored.
 */
internal fun Fragment.finishSignedIn(restorePreferredLocation: () -> Unit) {
    // Tied to the view's lifecycle, so if the view is destroyed first, the job is cancelled and
    // the activity is not finished from here.
    viewLifecycleOwner.lifecycleScope.launch {
        withContext(Dispatchers.IO) { runCatching(restorePreferredLocation) }
        finishWithResultOk()
    }
}
