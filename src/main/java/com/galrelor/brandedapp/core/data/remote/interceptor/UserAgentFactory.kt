package com.galrelor.brandedapp.core.data.remote.interceptor

import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * Builds the user-agent string, which tells
 * + which app version is being used,
 * + which build number is being used,
 * + which OS is used (+ version),
 * + which locale is used, &
 * + which device (manufacturer & model) is being used.
 *
 */
class UserAgentFactory {

    companion object {
        /**
         * Computed once on class load, so later locale changes are missed; from N on, only the
         * first listed locale counts.
         */
        private val locale: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0].toString()
        } else {
            @Suppress("DEPRECATION")
            Resources.getSystem().configuration.locale.toString()
        }

        private fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids repeating the maker: model "Maker M1" stays as is, while model "M1" becomes
            // "Maker M1"; the match is case-sensitive.
            return if (model.contains(manufacturer)) model else "$manufacturer $model"
        }

        /**
         * Returns a default User-Agent String.
         *
         * @return User-Agent String
         */
        fun createUserAgent(): String {
            // Locale.US keeps the digits ASCII; this yields "2.3.0 Build 2030000".
            val appVersion = String.format(
                    Locale.US,
                    "%1\$s Build %2\$d",
                    "2.3.0",
                    2030000
            )
            return "account_name/$appVersion (Linux; Android ${Build.VERSION.RELEASE}; $locale; ${getDeviceName()}) BrandedApp"
        }

    }
}
