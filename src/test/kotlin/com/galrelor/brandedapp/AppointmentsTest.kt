package com.galrelor.brandedapp

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.appointments.AppointmentViewModel
import com.galrelor.brandedapp.feature.appointments.AppointmentsViewModel2
import com.galrelor.brandedapp.feature.appointments.PastAppointmentDetailViewModel
import com.galrelor.brandedapp.feature.appointments.data.remote.api.AppointmentApi
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Screens

/** Appointment jobs from the main shell, signed in as the stub's customer with upcoming and past appointments. */
@RunWith(RobolectricTestRunner::class)
class AppointmentsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    private val data get() = Screens.server.data
    private val customer get() = data.customers[0]

    @After
    fun tearDown() = Screens.reset()

    /** Signs the stub's customer in from the first-run screen and returns the main shell. */
    private fun signedInShell(): Activity {
        val ftu = Screens.nextActivity(Screens.launch())
        Screens.tap(ftu.findViewById<Button>(R.id.signIn))
        val request = shadowOf(ftu).nextStartedActivityForResult
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, request.intent).setup().get()
        Screens.settle(300)
        auth.findViewById<EditText>(R.id.emailInput).setText(customer.email)
        auth.findViewById<EditText>(R.id.passwordInput).setText(customer.password)
        Screens.tap(auth.findViewById<Button>(R.id.signInButton))
        Screens.idleUntil { auth.isFinishing }
        shadowOf(ftu).receiveResult(auth.intent, Activity.RESULT_OK, null)
        return Screens.nextActivity(ftu)
    }

    @Test
    fun stubServesTheCustomersAppointments() {
        signedInShell()
        val koin = GlobalContext.get()
        val page = koin.get<AppointmentApi>().getCustomerAppointments(customer.id.toString(),
            mapOf("only_active" to true, "sortDirection" to "ascending", "pageNumber" to 1, "count" to 3)).blockingGet()
        assertEquals(7, page.count)
        assertEquals(listOf(80013L, 80012L, 80011L), page.appointments!!.map { it.ID })
        koin.get<AppointmentViewModel>(); koin.get<AppointmentsViewModel2>()
    }
}
