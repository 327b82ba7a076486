/*
 * Robolectric tests that drive the appointment screens of the signed-in app against the stub
 * server held by Screens. Each UI test signs the stub's first customer in through the first-run
 * and authentication screens, opens the Appointments tab, and then checks the list view models'
 * ids, the visible row texts, or the appointment status the stub now holds. Other tests get use
 * cases, the DAO and the API from Koin's global context and check them directly. Tests that edit
 * the stub's data restore it in a finally block, and Screens.reset runs after every test.
 */
package com.galrelor.brandedapp

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.appointments.AppointmentsListFragment
import com.galrelor.brandedapp.feature.appointments.AppointmentsViewModel
import com.galrelor.brandedapp.feature.appointments.BaseAppointmentsListFragment
import com.galrelor.brandedapp.feature.appointments.PastAppointmentDetailFragment
import com.galrelor.brandedapp.feature.appointments.YourAppointmentsFragment
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsDao
import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentCounts
import com.galrelor.brandedapp.feature.appointments.domain.interactor.FetchAppointments
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentParam
import com.galrelor.brandedapp.feature.home.domain.interactor.LogoutUser
import kotlinx.coroutines.runBlocking
import io.reactivex.schedulers.Schedulers
import com.galrelor.brandedapp.feature.appointments.cache.mapper.toCache
import com.galrelor.brandedapp.feature.appointments.presentation2.toPresentation
import com.galrelor.brandedapp.feature.appointments.PastAppointmentDetailViewModel
import com.galrelor.brandedapp.feature.appointments.data.remote.api.AppointmentApi
import com.galrelor.brandedapp.feature.appointments.presentation.PricingOptionPresentation
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.Screens

/** Appointment jobs from the main shell, signed in as the stub's customer with upcoming and past appointments. */
@RunWith(RobolectricTestRunner::class)
class AppointmentsTest {
    companion object {
        /**
         * Reads Screens.server once before the class's first test; the value itself is dropped.
         */
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    /**
     * These use custom getters, so each access reads the server's current data instead of a value
     * captured when the test instance was built.
     */
    private val data get() = Screens.server.data
    private val customer get() = data.customers[0]

    @After
    fun tearDown() = Screens.reset()

    /** Signs the stub's customer in from the first-run screen and returns the main shell. */
    private fun signedInShell(): Activity {
        val ftu = Screens.nextActivity(Screens.launch())
        Screens.tap(ftu.findViewById<Button>(R.id.signIn))
        // Robolectric records the for-result start instead of running it, so the authentication
        // activity is built by hand from the recorded intent.
        val request = shadowOf(ftu).nextStartedActivityForResult
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, request.intent).setup().get()
        Screens.settle(300)
        auth.findViewById<EditText>(R.id.emailInput).setText(customer.email)
        auth.findViewById<EditText>(R.id.passwordInput).setText(customer.password)
        Screens.tap(auth.findViewById<Button>(R.id.signInButton))
        Screens.idleUntil { auth.isFinishing }
        // Hands RESULT_OK back to the first-run screen as if authentication had returned. The
        // activity it starts in response is the shell that nextActivity returns.
        shadowOf(ftu).receiveResult(auth.intent, Activity.RESULT_OK, null)
        return Screens.nextActivity(ftu)
    }

    private fun Activity.openAppointmentsTab() {
        // Setting selectedItemId runs the same selection path as a tap on the tab.
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.appointments_nav
        Screens.settle()
    }

    /** The visible texts of the shown list's rows, top to bottom. */
    private fun Activity.rows(): List<String> {
        // More than one view can carry R.id.list, so isShown keeps the one on screen. first throws
        // while no list is shown, which is why the sign-in-return test wraps rows() in
        // runCatching.
        val list = window.decorView.allViews().filterIsInstance<RecyclerView>().first { it.isShown && it.id == R.id.list }
        // Only attached children are read, so rows scrolled off screen are not included.
        return (0 until list.childCount).map { Screens.textsOf(list.getChildAt(it)).joinToString(" | ") }
    }

    private fun View.allViews(): Sequence<View> = sequence {
        yield(this@allViews)
        // Walks the tree depth-first, parent before children, so the first match is the outermost
        // one in layout order.
        if (this@allViews is android.view.ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).allViews())
    }

    /**
     * Throws if the nav host has no primary fragment yet.
     */
    private fun Activity.current(): Fragment =
        (supportFragmentManager().findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun Activity.supportFragmentManager() = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager

    private fun Activity.openDetail(actionId: Int, id: Long) {
        // Navigates by action id with an appointmentId argument, instead of tapping a list row.
        current().let { androidx.navigation.fragment.NavHostFragment.findNavController(it) }
            .navigate(actionId, android.os.Bundle().apply { putLong("appointmentId", id) })
        Screens.settle()
    }

    /** The appointment ids of the list view model of the Appointments tab's page [tab] (0 upcoming, 1 past). */
    private fun Activity.listed(tab: Int): List<Long> {
        val lists = current().childFragmentManager.fragments.filterIsInstance<BaseAppointmentsListFragment>()
        // Tab 0 matches only AppointmentsListFragment. Tab 1 matches the first list fragment of
        // any other type, so listed(1) reads the past page.
        val list = lists.first { (tab == 0) == (it is AppointmentsListFragment) }
        // A null paged list reads as empty, so polling size stays at 0 until the data loads.
        return list.getViewModel().pagedList.value.orEmpty().map { it.id }
    }

    private fun Activity.button(container: Int): Button = findViewById<View>(container).findViewById(R.id.button)

    private fun positiveButtonOfDialog() =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)

    @Test
    fun upcomingTabListsTheUpcomingAppointmentsInOrder() {
        val shell = signedInShell()
        shell.openAppointmentsTab()
        // Polls until all four upcoming ids have loaded, then checks that the ids are in that
        // order.
        Screens.idleUntil { shell.listed(0).size == 4 }
        assertEquals(listOf(80001L, 80002L, 80003L, 80004L), shell.listed(0))
        val rows = shell.rows()
        // indexOfFirst returns -1 for a missing text, so this also fails if the first text is
        // shown but the second is missing.
        assertTrue(rows.indexOfFirst { "Cut and finish" in it } < rows.indexOfFirst { "Colour refresh" in it })
    }

    @Test
    fun pastTabListsThePastAppointmentsNewestFirst() {
        val shell = signedInShell()
        shell.openAppointmentsTab()
        // Finds the first ViewPager in the tree and switches it to page 1, the past list.
        shell.findViewById<androidx.viewpager.widget.ViewPager>(shell.window.decorView.allViews()
            .filterIsInstance<androidx.viewpager.widget.ViewPager>().first().id).currentItem = 1
        Screens.idleUntil { shell.listed(1).size == 3 }
        assertEquals(listOf(80011L, 80012L, 80013L), shell.listed(1))
    }

    @Test
    fun confirmingAnUpcomingAppointmentShowsItConfirmedAndTheStubHoldsIt() {
        val shell = signedInShell()
        shell.openAppointmentsTab()
        shell.openDetail(R.id.action_appointmentsFragment_to_upcomingAppointmentDetailFragment, 80002)
        // The safe call keeps the condition false until the confirm button exists and is shown.
        Screens.idleUntil { shell.findViewById<View>(R.id.confirmAction)?.isShown == true }
        assertTrue(Screens.texts(shell).containsAll(listOf("Colour refresh", "Cut and finish")))
        Screens.tap(shell.button(R.id.confirmAction))
        // reloaded confirmed, the appointment no longer offers confirming
        Screens.idleUntil { data.appointments.first { it.id == 80002L }.statusId == 3 && Screens.texts(shell).none { it == "Confirm" } }
        assertEquals(3, data.appointments.first { it.id == 80002L }.statusId)
    }

    @Test
    fun cancellingAnUpcomingAppointmentRemovesItFromTheListAndTheStubHoldsItCancelled() {
        val shell = signedInShell()
        shell.openAppointmentsTab()
        // Waits for 80003 to be listed first, so the later check that it has gone cannot pass just
        // because the list had not loaded yet.
        Screens.idleUntil { shell.listed(0).contains(80003L) }
        shell.openDetail(R.id.action_appointmentsFragment_to_upcomingAppointmentDetailFragment, 80003)
        Screens.idleUntil { shell.findViewById<View>(R.id.cancelAction)?.isShown == true }
        Screens.tap(shell.findViewById(R.id.cancelAction))
        Screens.tap(positiveButtonOfDialog())
        Screens.idleUntil { data.appointments.first { it.id == 80003L }.statusId == 6 && Screens.texts(shell).none { it == "Cancel" } }
        shell.onBackPressed()
        // listed() looks for list fragments under current(). It can only find them after the back
        // press has made YourAppointmentsFragment current again and the list has reloaded.
        Screens.idleUntil { shell.current() is YourAppointmentsFragment && shell.listed(0).isNotEmpty() }
        Screens.idleUntil { 80003L !in shell.listed(0) }
    }

    @Test
    fun aLateCancelShowsThePolicyInsteadOfCancelling() {
        val shell = signedInShell()
        shell.openAppointmentsTab()
        shell.openDetail(R.id.action_appointmentsFragment_to_upcomingAppointmentDetailFragment, 80001)
        Screens.idleUntil { shell.findViewById<View>(R.id.cancelAction)?.isShown == true }
        Screens.tap(shell.findViewById(R.id.cancelAction))
        Screens.idleUntil { Screens.texts(shell).any { it.startsWith("It is too late to cancel") } }
        // The stub still holds status 2 for 80001, so the tap showed the policy without
        // cancelling.
        assertEquals(2, data.appointments.first { it.id == 80001L }.statusId)
    }

    @Test
    fun homeShowsTheNextAppointment() {
        val shell = signedInShell()
        Screens.idleUntil { Screens.texts(shell).contains("Cut and finish") }
    }

    @Test
    fun signedOutTheTabAsksToSignIn() {
        // Marks the first run done, so the launch goes straight to the main shell.
        Screens.setFirstRunDone(RuntimeEnvironment.getApplication())
        val shell = Screens.nextActivity(Screens.launch())
        shell.openAppointmentsTab()
        assertTrue(Screens.texts(shell).containsAll(listOf("Sign in to book and manage your appointments.", "Sign in")))
        Screens.tap(shell.findViewById(R.id.signIn))
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(shell).nextStartedActivity.component!!.className)
    }

    @Test
    fun signingInFromTheTabShowsTheAppointmentsOnReturn() {
        Screens.setFirstRunDone(RuntimeEnvironment.getApplication())
        val splash = Screens.launch()
        Screens.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // The shell is built through a controller, so the test can stop it while authentication is
        // in front and restart it afterwards.
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val shell = controller.get()
        shell.openAppointmentsTab()
        Screens.tap(shell.findViewById(R.id.signIn))
        controller.pause().stop()
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
        Screens.settle(300)
        auth.findViewById<EditText>(R.id.emailInput).setText(customer.email)
        auth.findViewById<EditText>(R.id.passwordInput).setText(customer.password)
        Screens.tap(auth.findViewById<Button>(R.id.signInButton))
        Screens.idleUntil { auth.isFinishing }
        // Restarting and resuming the same shell instance is what makes it pick up the new
        // signed-in state.
        controller.restart().resume()
        Screens.idleUntil { runCatching { shell.rows() }.getOrDefault(emptyList()).any { "Cut and finish" in it } }
    }

    @Test
    fun appointmentByIdCountsAndSignOutClearsTheCache() {
        signedInShell()
        val koin = GlobalContext.get()
        val one = koin.get<FetchAppointments>()(GetAppointmentParam(80012L, Setting.Enabled)).blockingFirst()
        assertEquals(80012L, one.id)
        // Only the count is checked; it matches the four upcoming appointments.
        val (count, _) = koin.get<AppointmentCounts>().execute(AppointmentsViewModel.defaultState().copy(source = Setting.Enabled)).blockingFirst()
        assertEquals(4, count)
        // Asks the DAO for the count with the cache form of the default state. subscribeOn moves
        // the query off the calling thread, because Room refuses queries on the main thread by
        // default.
        val cached = AppointmentsViewModel.defaultState().toCache().let { koin.get<AppointmentsDao>().countAppointments(it.onlyActive, it.fromEndDate, it.beforeFromEndDate).subscribeOn(Schedulers.io()) }
        assertEquals(4, cached.blockingGet())
        runBlocking { koin.get<LogoutUser>()() }
        // blockingGet subscribes again, so the same Single runs the query once more after
        // sign-out.
        assertEquals(0, cached.blockingGet())
        // signed out, the stub refuses the customer's appointments
        val refused = runCatching { koin.get<AppointmentApi>().getCustomerAppointment("80012").blockingGet() }.exceptionOrNull()
        // The cast fails the test if the call failed for any reason other than an HTTP error.
        assertEquals(401, (refused as retrofit2.HttpException).code())
    }

    @Test
    fun aResyncedAppointmentDropsTheServiceTheServerNoLongerHas() {
        signedInShell()
        val fetch = GlobalContext.get().get<FetchAppointments>()
        // services is the stub's own list, so edits to it change what the server returns.
        val services = data.appointments.first { it.id == 80002L }.services
        assertEquals(2, fetch(GetAppointmentParam(80002L, Setting.Disabled)).blockingFirst().slots.size)
        // removeAt returns the service it removed, and the finally block puts it back at index 1
        // so later tests see the original data.
        val removed = data.edit { services.removeAt(1) }
        try {
            fetch(GetAppointmentParam(80002L, Setting.Disabled)).blockingFirst()
            // After the refresh with Setting.Disabled, the read with Setting.Unset is expected to
            // hold only the remaining service.
            assertEquals(listOf("Colour refresh"), fetch(GetAppointmentParam(80002L, Setting.Unset)).blockingFirst().slots.map { it.name })
        } finally {
            data.edit { services.add(1, removed) }
        }
    }

    @Test
    fun aPastAppointmentOffersBookAgainWhichOpensTheBookingPage() {
        val shell = signedInShell()
        shell.openAppointmentsTab()
        shell.openDetail(R.id.action_appointmentsFragment_to_pastAppointmentDetailFragment, 80011)
        Screens.idleUntil { shell.findViewById<View>(R.id.rebookAction)?.isShown == true }
        assertEquals("Book again", shell.button(R.id.rebookAction).text.toString())
        val viewModel = (shell.current() as PastAppointmentDetailFragment).viewModel
        // The cast fails if the detail has not finished loading successfully.
        val view = (viewModel.appointment.value as Result.Success).data
        // Calls the rebook listener directly with the presentation form of the loaded appointment,
        // instead of tapping the button.
        viewModel.rebookListener.onRebook(shell, view.toPresentation(true), PricingOptionPresentation.SERVICE_AVAILABILITY_SAME_STAFF)
        val intent = shadowOf(shell).nextStartedActivity
        assertEquals(WebCf2Activity::class.java.name, intent.component!!.className)
        // Passes if any extra's text contains the expected location string.
        assertTrue(intent.extras!!.keySet().any { "northlightharbour" in intent.extras!!.get(it).toString() })
    }
}
