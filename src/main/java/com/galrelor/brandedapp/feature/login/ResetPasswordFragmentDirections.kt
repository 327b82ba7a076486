/*
 * Navigation directions for leaving the reset-password screen. The companion factory returns a
 * NavDirections object that carries the action id and the target address as a Bundle argument.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.vitabeautybar.R

class ResetPasswordFragmentDirections private constructor() {
    /**
     * Kept private so callers get only the NavDirections type from the factory.
     */
    private data class ActionResetPasswordFragmentToEmailSentFragment(
        val emailSentAddress: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_resetPasswordFragment_to_emailSentFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key must match the argument name the email-sent destination reads.
            result.putString("emailSentAddress", this.emailSentAddress)
            return result
        }
    }

    companion object {
        fun actionResetPasswordFragmentToEmailSentFragment(emailSentAddress: String): NavDirections
                = ActionResetPasswordFragmentToEmailSentFragment(emailSentAddress)
    }
}
