/*
 * Reads the email-sent screen's one required navigation argument, the address the email went to,
 * from a Bundle. fromBundle throws IllegalArgumentException when the emailSentAddress key is
 * absent and also when it holds null, so a returned object always carries a non-null string.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailSentFragmentArgs(
    val emailSentAddress: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailSentFragmentArgs {
            bundle.classLoader = EmailSentFragmentArgs::class.java.classLoader
            val __emailSentAddress : String?
            if (bundle.containsKey("emailSentAddress")) {
                __emailSentAddress = bundle.getString("emailSentAddress")
                if (__emailSentAddress == null) {
                    throw IllegalArgumentException("Argument \"emailSentAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"emailSentAddress\" is missing and does not have an android:defaultValue")
            }
            return EmailSentFragmentArgs(__emailSentAddress)
        }
    }
}
