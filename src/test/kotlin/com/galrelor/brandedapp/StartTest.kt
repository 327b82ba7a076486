/*
 * Robolectric tests of app start-up against the Screens stub server. They check the application
 * class, its Koin graph and its notification channels, and where the splash routes on a first run
 * and after one. They also check that the splash stays put when the server refuses access or
 * returns no locations, that home adds no lifecycle observers across resumes, and that a
 * notification-preferences intent opens notification settings. Tests that change stub data restore
 * it in finally blocks, and Screens.reset runs after each test.
 */
package com.galrelor.brandedapp

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.widget.Button
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.BrandedAppApplicationRelease
import com.galrelor.brandedapp.feature.ftu.FtuActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.notifications.domain.NotificationChannelGroupEntity
import com.galrelor.brandedapp.feature.notifications.domain.NotificationStatus
import com.galrelor.brandedapp.feature.notifications.platform.mapper.NotificationChannelMapper
import com.galrelor.brandedapp.feature.splash.usecase.SplashWaitUseCase
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** The app's start: application and Koin, splash routing and its verdicts, first-run screen, main shell. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { Screens.server }
    }

    private val data get() = Screens.server.data

    @After
    fun tearDown() = Screens.reset()

    @Test
    fun applicationStartsKoinAndRegistersTheNotificationChannels() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BrandedAppApplicationRelease)
        // getOrNull returns null instead of throwing when Koin has no definition, so this checks
        // that the graph was started.
        assertTrue(GlobalContext.get().getOrNull<SplashWaitUseCase>() != null)
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels
        assertTrue(channels.isNotEmpty())
    }

    @Test
    fun firstRunGoesToTheFirstRunScreenWhoseButtonsOpenSignInAndCreateAccount() {
        val ftu = Screens.nextActivity(Screens.launch())
        assertTrue(ftu is FtuActivity)
        Screens.tap(ftu.findViewById<Button>(R.id.signIn))
        val signIn = shadowOf(ftu).nextStartedActivityForResult
        assertEquals(AuthenticationActivity::class.java.name, signIn.intent.component!!.className)
        // Checks the request code the first-run screen uses to start sign-in for a result.
        assertEquals(3888, signIn.requestCode)
        Screens.tap(ftu.findViewById<Button>(R.id.createAccount))
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(ftu).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun afterTheFirstRunTheMainShellShowsHomeSignedOut() {
        Screens.setFirstRunDone(RuntimeEnvironment.getApplication())
        val shell = Screens.nextActivity(Screens.launch())
        assertTrue(shell is NavigationActivity)
        val bottomNav = shell.findViewById<BottomNavigationView>(R.id.bottomNav)
        // The signed-out shell has five tabs, with home selected.
        assertEquals(5, bottomNav.menu.size())
        assertEquals(R.id.homeFragment, bottomNav.selectedItemId)
        assertTrue(Screens.texts(shell).containsAll(listOf("Sign in", "Create account")))
    }

    @Test
    fun homeResumedAgainShowsSignedOutAndObservesOnlyItsLatestState() {
        Screens.setFirstRunDone(RuntimeEnvironment.getApplication())
        val splash = Screens.launch()
        Screens.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        Screens.settle()
        val home = (controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.first()
        // The lambda reads the count again on each call, so before and after can be compared.
        val observers = { (home.viewLifecycleOwner.lifecycle as LifecycleRegistry).observerCount }
        val before = observers()
        // Two pause and resume cycles leave the observer count unchanged, which shows home adds no
        // observer on each resume.
        repeat(2) { controller.pause().resume(); Screens.settle() }
        assertEquals(before, observers())
        assertTrue(Screens.texts(controller.get()).containsAll(listOf("Sign in", "Create account")))
    }

    @Test
    fun aChannelInABlockedGroupIsReportedBlockedByItsGroup() {
        val channel = NotificationChannel("APPOINTMENTS_REMINDER", "Reminders", NotificationManager.IMPORTANCE_DEFAULT)
        val group = NotificationChannelGroupEntity("reminders", "Reminders", blocked = true)
        // The group is blocked, so the channel reports the group-blocked status even though the
        // channel itself has default importance.
        assertEquals(NotificationStatus.BlockedStatus.GroupBlockedStatus, NotificationChannelMapper.toDomain(channel, group, true).status)
    }

    @Test
    fun accessNotAllowedBlocksOnTheSplashWithTheServersMessage() {
        val app = data.apps[0]
        data.edit { app.accessAllowed = false }
        try {
            val splash = Screens.launch()
            Screens.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // Advances further after the dialog appears before checking that the splash still has
            // not started another activity.
            Screens.settle(3500)
            assertTrue(Screens.texts(splash).contains(app.blockedBody))
            assertNull(shadowOf(splash).peekNextStartedActivity())
        } finally {
            data.edit { app.accessAllowed = true }
        }
    }

    @Test
    fun noLocationsShowsTheSplashError() {
        val locations = data.groups[0].locations
        // Copies the list before clearing it, because the restore needs the original entries.
        val saved = locations.toList()
        data.edit { locations.clear() }
        try {
            val splash = Screens.launch()
            Screens.idleUntil { Screens.texts(splash).any { it.startsWith("Could not load") } }
            assertNull(shadowOf(splash).peekNextStartedActivity())
        } finally {
            data.edit { locations.addAll(saved) }
        }
    }

    @Test
    fun notificationPreferencesOpenTheNotificationSettings() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .addCategory(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES)
        Screens.startWorkManager()
        // The shell is built straight from an intent carrying the notification-preferences
        // category, without going through the splash.
        val shell = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        Screens.settle(500)
        assertEquals(R.id.notificationSettingsFragment, shell.findNavController(R.id.navHostFragment).currentDestination!!.id)
    }
}
