/*
 * Converts the login screen's two boolean navigation arguments to and from a Bundle. It uses the
 * isModal and allowSkip keys that both directions classes write.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val isModal: Boolean = true,
    val allowSkip: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isModal", this.isModal)
        result.putBoolean("allowSkip", this.allowSkip)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __isModal : Boolean
            // A missing key falls back to true, matching the constructor defaults, so
            // fromBundle(Bundle()) gives LoginFragmentArgs(true, true).
            if (bundle.containsKey("isModal")) {
                __isModal = bundle.getBoolean("isModal")
            } else {
                __isModal = true
            }
            val __allowSkip : Boolean
            if (bundle.containsKey("allowSkip")) {
                __allowSkip = bundle.getBoolean("allowSkip")
            } else {
                __allowSkip = true
            }
            return LoginFragmentArgs(__isModal, __allowSkip)
        }
    }
}
