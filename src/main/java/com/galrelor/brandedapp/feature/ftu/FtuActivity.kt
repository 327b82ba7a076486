/*
 * Runs the first-use screen, whose sign-in and create-account buttons each open
 * AuthenticationActivity for a result under the same request code. When that request returns
 * RESULT_OK, onActivityResult starts NavigationActivity in a cleared task, so the first-use screen
 * drops out of the back stack. Any other result leaves the user on this screen.
 */
package com.galrelor.brandedapp.feature.ftu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.core.app.ActivityOptionsCompat
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.ResourceIds
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.foundation.android.view.setOnDebounceClick

/**
 * See [R.layout.activity_ftu].
 */
class FtuActivity : ThemedActivity() {
    companion object TransitionOptions {
        /**
         * Wraps a fade-in/fade-out custom animation as a Bundle for starting an activity.
         * toBundle() can return null, and Bundle.EMPTY is returned in that case.
         */
        fun makeFadeOptions(context: Context): Bundle {
            return ActivityOptionsCompat.makeCustomAnimation(
                context,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            ).toBundle() ?: Bundle.EMPTY
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Both buttons in onCreate use 3888, so a finished sign-in and a finished account
            // creation take the same branch. Other request codes go to the superclass.
            3888 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> startActivity(Intent(this, NavigationActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ftu)
        findViewById<Button>(ResourceIds.signIn).setOnDebounceClick {
            startActivityForResult(
                AuthenticationActivity.loginIntent(this),
                3888
            )
        }

        findViewById<Button>(ResourceIds.createAccount).setOnDebounceClick {
            startActivityForResult(
                AuthenticationActivity.createAccountIntent(this),
                3888
            )
        }
    }
}
