/*
 * Supplies the two navigation actions that leave the login screen. The create-account action
 * carries isModal and allowSkip, both true by default, under the keys CreateAccountFragmentArgs
 * reads. The reset-password action is an ActionOnlyNavDirections, which sends the action id with
 * an empty argument Bundle.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.vitabeautybar.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class LoginFragmentDirections private constructor() {
    private data class ActionLoginFragmentToCreateAccountFragment(
        val isModal: Boolean = true,
        val allowSkip: Boolean = true
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_loginFragment_to_createAccountFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isModal", this.isModal)
            result.putBoolean("allowSkip", this.allowSkip)
            return result
        }

    }

    companion object {
        fun actionToCreateAccountFragment(isModal: Boolean = true, allowSkip: Boolean =
                true): NavDirections = ActionLoginFragmentToCreateAccountFragment(isModal,
                allowSkip)

        fun actionToResetPasswordFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_resetPasswordFragment)
    }
}
