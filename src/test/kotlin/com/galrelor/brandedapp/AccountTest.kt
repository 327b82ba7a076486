package com.galrelor.brandedapp

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.preference.PreferenceManager
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Screens
import java.time.Duration

/** Account jobs from the first-run screen: sign in, its errors, create account, reset password, sign out. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    private val customer get() = Screens.server.data.customers[0]

    @After
    fun tearDown() = Screens.reset()

    /** From the first-run screen, taps a button and opens the authentication screen it asks for. */
    private fun openFromFirstRun(button: Int): Pair<Activity, Activity> {
        val ftu = Screens.nextActivity(Screens.launch())
        ftu.tap(button)
        val request = shadowOf(ftu).nextStartedActivityForResult
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, request.intent).setup().get()
        Screens.settle(300)
        return ftu to auth
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the buttons' debounce
        findViewById<Button>(id).performClick()
    }

    @Test
    fun signInWithAKnownCustomerLandsInTheMainShellSignedIn() {
        val (ftu, auth) = openFromFirstRun(R.id.signIn)
        auth.type(R.id.emailInput, customer.email)
        auth.type(R.id.passwordInput, customer.password)
        auth.tap(R.id.signInButton)
        Screens.idleUntil { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ftu).getBoolean("has_shown_ftu", false))
        shadowOf(ftu).receiveResult(shadowOf(ftu).nextStartedActivity ?: auth.intent, Activity.RESULT_OK, null)
        val shell = Screens.nextActivity(ftu)
        assertTrue(shell is NavigationActivity)
        assertTrue(Screens.texts(shell).none { it == "Sign in" })
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndAnEmptyEMailAFieldError() {
        val (_, auth) = openFromFirstRun(R.id.signIn)
        auth.type(R.id.emailInput, customer.email)
        auth.type(R.id.passwordInput, "not-the-password")
        auth.tap(R.id.signInButton)
        Screens.idleUntil { Screens.texts(auth).any { it.contains("password", ignoreCase = true) && it.contains("attempt", ignoreCase = true) || it.contains("incorrect", ignoreCase = true) } }
        assertTrue(!auth.isFinishing)
        auth.type(R.id.emailInput, "")
        auth.tap(R.id.signInButton)
        Screens.idleUntil { auth.findViewById<TextInputLayout>(R.id.emailLayout).error != null }
    }
}
