/*
 * Carries the create-account screen's two navigation flags, isModal and allowSkip, between a typed
 * object and a Bundle. toBundle writes both keys, and fromBundle reads them back, so a round trip
 * returns an equal object.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateAccountFragmentArgs(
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
        fun fromBundle(bundle: Bundle): CreateAccountFragmentArgs {
            bundle.classLoader = CreateAccountFragmentArgs::class.java.classLoader
            val __isModal : Boolean
            // containsKey is checked first because getBoolean on a missing key returns false, not
            // the declared default of true. An empty Bundle therefore gives (true, true).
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
            return CreateAccountFragmentArgs(__isModal, __allowSkip)
        }
    }
}
