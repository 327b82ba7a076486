/*
 * Builds the navigation request from the create-account screen to the login screen, carrying
 * isModal and allowSkip under the keys that LoginFragmentArgs.fromBundle reads.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.vitabeautybar.R

/**
 * The private constructor leaves the companion function as the only way to get a direction.
 */
class CreateAccountFragmentDirections private constructor() {
    private data class ActionCreateAccountFragmentToLoginFragment(
        val isModal: Boolean = true,
        val allowSkip: Boolean = true
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_createAccountFragment_to_loginFragment

        /**
         * A new Bundle is built on each call, so callers never share one instance.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isModal", this.isModal)
            result.putBoolean("allowSkip", this.allowSkip)
            return result
        }
    }

    companion object {
        fun actionToLoginFragment(isModal: Boolean = true, allowSkip: Boolean = true): NavDirections
                = ActionCreateAccountFragmentToLoginFragment(isModal, allowSkip)
    }
}
