/*
 * Hosts the app's navigation graph behind a bottom navigation bar. onCreate lays the window out
 * behind the system bars and binds the bar to the NavController. It also titles the location tab
 * from the view model's single-location flag. It registers callbacks on the nav host's child
 * FragmentManager so each screen resets status bar styling and, unless it is a BaseFragment, pads
 * itself below the status bar. When launched from the system notification settings, it deep-links
 * into the in-app notification settings.
 */
package com.galrelor.brandedapp.feature.navigation

import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.ResourceIds
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.platform.common.context.resolveBooleanAttribute
import com.galrelor.brandedapp.platform.common.navigation.setupWithNavController
import com.galrelor.brandedapp.permissions.BaseFragment
import com.galrelor.brandedapp.platform.common.view.resetStatusBar
import com.galrelor.brandedapp.platform.common.view.setDarkNavigationBarTextColor
import com.galrelor.brandedapp.platform.common.view.setDarkStatusBarTextColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class NavigationActivity : ThemedActivity() {

    /**
     * Koin creates it on first access, which is the title lookup in onCreate, so the location mode
     * is read at that point.
     */
    private val viewModel: LocationNavigationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw under the status bar; the inset listener below adds the top padding
        // back for each fragment view.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.activity_navigation)

        val navController = findNavController(R.id.navHostFragment)

        // Bind the bottom navigation view to the nav controller
        findViewById<BottomNavigationView>(ResourceIds.bottomNav).setupWithNavController(navController)

        findViewById<BottomNavigationView>(ResourceIds.bottomNav).menu.findItem(R.id.location_detail_nav).apply {
            // Singular title in single-location mode, plural otherwise.
            setTitle(if (viewModel.isLocationModeEnabled) R.string.menu_item_location else R.string.menu_item_locations)
        }

        // With a reselect listener set, tapping the already selected tab is routed here instead of
        // to item-selected handling, and this listener does nothing.
        findViewById<BottomNavigationView>(ResourceIds.bottomNav).setOnNavigationItemReselectedListener(NavigationItemReselectedListener)

        // The !! requires the layout to contain the nav host; without it, onCreate throws.
        val fragment = supportFragmentManager.findFragmentById(ResourceIds.navHostFragment)!!

        // Passing false tracks only fragments directly in the nav host's child manager, not
        // fragments nested inside them.
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                super.onFragmentCreated(fm, f, savedInstanceState)
                // Runs on every destination fragment creation, so bar text colours follow the
                // current theme's attributes.
                window.resetStatusBar()
                window.setDarkStatusBarTextColor(this@NavigationActivity.resolveBooleanAttribute(R.attr.statusBarDarkText))
                window.setDarkNavigationBarTextColor(this@NavigationActivity.resolveBooleanAttribute(R.attr.navBarDarkText))
            }

            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, bundle: Bundle?) {
                super.onFragmentViewCreated(fm, f, v, bundle)

                if (f !is BaseFragment) {
                    // Pad the view below the status bar and hand the consumed insets on to its children
                    ViewCompat.setOnApplyWindowInsetsListener(v) { _, insets ->
                        v.setPadding(v.paddingLeft, insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
                        // Consumed insets report zero system window insets, so children that apply
                        // them do not add the top padding a second time.
                        val consumedInsets = insets.consumeSystemWindowInsets()
                        (v as? ViewGroup)?.children?.forEach { child ->
                            ViewCompat.dispatchApplyWindowInsets(child, consumedInsets)
                        }
                        consumedInsets
                    }
                }
                // Requests a fresh inset dispatch so the listener runs for a view created after
                // the window's last inset pass.
                v.requestApplyInsets()
            }
        }, false)

        // Opened from the system notification settings: show the in-app notification settings
        val notificationSettings = intent.categories?.contains(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES) == true
        if (notificationSettings) {
            // handleDeepLink matches the URI against the graph's deep links and navigates there if
            // one fits.
            navController.handleDeepLink(Intent().apply {
                Uri.parse("brandedapp://settings/notifications").also { setData(it) }
            })
        }
    }

    /**
     * A single object is enough because the listener holds no state.
     */
    private object NavigationItemReselectedListener : BottomNavigationView.OnNavigationItemReselectedListener {

        /**
         * Called when the currently selected item in the bottom navigation view is re-selected.
         */
        override fun onNavigationItemReselected(item: MenuItem) {
            // Intentionally empty: re-selecting the current item does nothing.
        }
    }
}
