/*
 * Drives the account screens under Robolectric against the shared stub server, then checks what
 * the UI shows and what the Koin-held interactors and the stub's data report. Each flow starts
 * from Screens.launch(), reaches the first-run screen and taps a button. It then builds
 * AuthenticationActivity by hand from the intent the first-run screen started for a result,
 * because Robolectric only records started activities. A successful sign-in finishes that activity
 * with RESULT_OK, and the test hands the result back to the first-run activity so that it goes on
 * to the main shell.
 */
package com.galrelor.brandedapp

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.preference.PreferenceManager
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import com.galrelor.brandedapp.core.di.userStorageKey
import com.galrelor.brandedapp.feature.appointments.data.remote.api.AppointmentApi
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetCustomerId
import com.galrelor.brandedapp.feature.home.domain.interactor.LogoutUser
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Screens

/** Account jobs from the first-run screen: sign in, its errors, create account, reset password, sign out. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Touching Screens.server once per class, before any test, has the stub running before the
     * first activity is built; the value itself is discarded.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    /**
     * This is a getter, not a stored value, so every use reads the first customer of the stub's
     * current data.
     */
    private val customer get() = Screens.server.data.customers[0]

    @After
    fun tearDown() = Screens.reset()

    /** From the first-run screen, taps a button and opens the authentication screen it asks for. */
    private fun openFromFirstRun(button: Int): Pair<Activity, Activity> {
        val ftu = Screens.nextActivity(Screens.launch())
        ftu.tap(button)
        // This consumes the request the tap recorded and reuses its intent, so
        // AuthenticationActivity receives whatever extras the first-run screen set for the tapped
        // button.
        val request = shadowOf(ftu).nextStartedActivityForResult
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, request.intent).setup().get()
        Screens.settle(300)
        // Both activities are returned: signIn needs the first-run screen to feed the result back
        // to it, while the other tests drop it.
        return ftu to auth
    }

    /**
     * This calls setText directly instead of sending key events; a missing or mistyped view id
     * fails with an exception instead of being skipped.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.tap(id: Int) = Screens.tap(findViewById<Button>(id))

    /** Signs [email] in from the first-run screen and returns the main shell it goes on to. */
    private fun signIn(email: String, password: String): Activity {
        val (ftu, auth) = openFromFirstRun(R.id.signIn)
        auth.type(R.id.emailInput, email)
        auth.type(R.id.passwordInput, password)
        auth.tap(R.id.signInButton)
        // Finishing is the only signal that sign-in completed; a rejected sign-in keeps the
        // activity open, so this wait does not end.
        Screens.idleUntil { auth.isFinishing }
        // A finish with any code other than RESULT_OK fails here, before the shell is looked for.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        // Robolectric does not deliver results itself, so the auth intent is passed back with
        // RESULT_OK; after that, the first-run screen's next started activity is the shell.
        shadowOf(ftu).receiveResult(auth.intent, Activity.RESULT_OK, null)
        return Screens.nextActivity(ftu)
    }

    @Test
    fun signInWithAKnownCustomerLandsInTheMainShellSignedIn() {
        val shell = signIn(customer.email, customer.password)
        assertTrue(shell is NavigationActivity)
        // Signing in must also record the has_shown_ftu flag in default preferences; it defaults
        // to false if absent.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(shell).getBoolean("has_shown_ftu", false))
        assertTrue(GlobalContext.get().get<LoginStatusInteractor>().isAuthorized())
        // No view may still read exactly "Sign in" once the shell shows a signed-in state.
        assertTrue(Screens.texts(shell).none { it == "Sign in" })
        // the user's token carries the customer id that the appointment calls use
        assertEquals(customer.id.toString(), GlobalContext.get().get<GetCustomerId>().execute(null))
    }

    @Test
    fun anExpiredUserTokenIsRefreshedBeforeTheNextSignedInCall() {
        val auth = Screens.server.data.auth
        // The stub's lifetime is saved so that the finally block can put it back for later tests.
        val lifetime = auth.tokenLifetimeSeconds
        // With a 1-second lifetime and the 1500 ms sleep below, the token read at the next step is
        // 0.5 s past expiry when the next call goes out.
        Screens.server.data.edit { auth.tokenLifetimeSeconds = 1 }
        try {
            signIn(customer.email, customer.password)
            val storage = GlobalContext.get().get<TokenStorage>(userStorageKey)
            // The !! fails the test outright if sign-in stored no user token.
            val expired = storage.load()!!.accessToken
            Thread.sleep(1500)
            // any call of the signed-in client; the stub has no such appointment
            runCatching { GlobalContext.get().get<AppointmentApi>().getCustomerAppointment("1").blockingGet() }
            val renewed = storage.load()!!.accessToken
            // The refreshed token must exist and differ from the expired one.
            assertTrue(renewed != null && renewed != expired)
            assertTrue(GlobalContext.get().get<LoginStatusInteractor>().isAuthorized())
        } finally {
            // This restores the lifetime even when an assertion above fails.
            Screens.server.data.edit { auth.tokenLifetimeSeconds = lifetime }
        }
    }

    @Test
    fun signingOutClearsTheSessionAndHomeShowsSignedOutAgain() {
        signIn(customer.email, customer.password)
        // LogoutUser is invoked as a suspend operator, so it is run inside runBlocking.
        runBlocking { GlobalContext.get().get<LogoutUser>()() }
        assertTrue(!GlobalContext.get().get<LoginStatusInteractor>().isAuthorized())
        // A fresh shell is built after sign-out, rather than reusing the signed-in one, so it
        // renders from the signed-out session.
        val shell = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        Screens.settle()
        assertTrue(Screens.texts(shell).containsAll(listOf("Sign in", "Create account")))
    }

    @Test
    fun aNewAccountIsCreatedAndSignedIn() {
        val (_, auth) = openFromFirstRun(R.id.createAccount)
        auth.type(R.id.firstNameInput, "Robin")
        auth.type(R.id.lastNameInput, "Newcomer")
        auth.type(R.id.emailInput, "robin.newcomer@example.com")
        auth.type(R.id.passwordInput, "Booking-Pass-2")
        auth.type(R.id.cellPhoneInput, "5550123456")
        val spinner = auth.findViewById<Spinner>(R.id.locationSpinner)
        // Selecting index 1 needs at least two spinner entries, and the locations arrive
        // asynchronously.
        Screens.idleUntil { spinner.adapter != null && spinner.adapter.count > 1 }
        spinner.setSelection(1)
        auth.tap(R.id.submitButton)
        Screens.idleUntil { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        // The new account must now exist in the stub's customer list.
        assertTrue(Screens.server.data.customers.any { it.email == "robin.newcomer@example.com" })
        assertTrue(GlobalContext.get().get<LoginStatusInteractor>().isAuthorized())
    }

    @Test
    fun aTakenEMailKeepsTheButtonsLabelAndAnEMailStartingWithADigitIsAccepted() {
        val (_, auth) = openFromFirstRun(R.id.createAccount)
        auth.type(R.id.firstNameInput, "Robin")
        auth.type(R.id.lastNameInput, "Newcomer")
        auth.type(R.id.emailInput, customer.email)
        auth.type(R.id.passwordInput, "Booking-Pass-2")
        auth.type(R.id.cellPhoneInput, "5550123456")
        val spinner = auth.findViewById<Spinner>(R.id.locationSpinner)
        Screens.idleUntil { spinner.adapter != null && spinner.adapter.count > 1 }
        spinner.setSelection(1)
        val submit = auth.findViewById<Button>(R.id.submitButton)
        // The label is read before the tap so that it can be compared after the server rejects the
        // email.
        val label = submit.text.toString()
        auth.tap(R.id.submitButton)
        // This waits for the server's "already exists" message; afterwards the button must show
        // the same label it had before.
        Screens.idleUntil { Screens.texts(auth).any { it.contains("already exists") } }
        assertEquals(label, submit.text.toString())
        // Only the email changes; the other fields keep their earlier values for the second
        // submit.
        auth.type(R.id.emailInput, "7robin@example.com")
        auth.tap(R.id.submitButton)
        Screens.idleUntil { auth.isFinishing }
        assertTrue(Screens.server.data.customers.any { it.email == "7robin@example.com" })
    }

    @Test
    fun resettingThePasswordShowsTheEMailSentScreen() {
        val (_, auth) = openFromFirstRun(R.id.signIn)
        auth.tap(R.id.forgotPasswordButton)
        Screens.settle(300)
        auth.type(R.id.firstNameInput, customer.firstName)
        auth.type(R.id.emailInput, customer.email)
        auth.tap(R.id.submitButton)
        // The confirmation text must both begin with the fixed wording and contain the customer's
        // email.
        Screens.idleUntil { Screens.texts(auth).any { it.startsWith("We sent a link") && it.contains(customer.email) } }
        assertTrue(Screens.server.data.passwordResets.any { it.email == customer.email })
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndAnEmptyEMailAFieldError() {
        val (_, auth) = openFromFirstRun(R.id.signIn)
        auth.type(R.id.emailInput, customer.email)
        auth.type(R.id.passwordInput, "not-the-password")
        auth.tap(R.id.signInButton)
        // Because && binds tighter than ||, this matches a text containing both "password" and
        // "attempt", or any text containing "incorrect", ignoring case.
        Screens.idleUntil { Screens.texts(auth).any { it.contains("password", ignoreCase = true) && it.contains("attempt", ignoreCase = true) || it.contains("incorrect", ignoreCase = true) } }
        // A failed sign-in leaves the auth screen open.
        assertTrue(!auth.isFinishing)
        auth.type(R.id.emailInput, "")
        auth.tap(R.id.signInButton)
        // An empty email must set an error on the email TextInputLayout.
        Screens.idleUntil { auth.findViewById<TextInputLayout>(R.id.emailLayout).error != null }
    }
}
