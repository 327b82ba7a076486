/*
 * Shows the app's notification settings as a list and sends the user to the system notification
 * screens when a row is tapped. The view model is asked to reload on every resume and its LiveData
 * result is pushed into the adapter, which owns both the list and the global-enabled flag. The
 * fragment is the adapter's click listener and turns each row type into the matching system
 * Settings intent.
 */
package com.galrelor.brandedapp.feature.notifications

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.common.ui.navigation.setupWithNavControllerTopDestinations
import com.galrelor.brandedapp.feature.notifications.domain.GlobalNotificationSetting
import com.galrelor.brandedapp.feature.notifications.domain.NotificationChannelEntity
import com.galrelor.brandedapp.feature.notifications.domain.SettingItem
import com.galrelor.brandedapp.notifications.NotificationSettingsBinding
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.androidx.viewmodel.ext.android.viewModel

@Instrumented
class NotificationSettingsFragment : Fragment(R.layout.fragment_notification_settings),
    NotificationsAdapter.ClickListener, TraceFieldInterface {

    private val viewModel: NotificationSettingsViewModel by viewModel()
    /**
     * Created with the fragment rather than the view, so the same adapter and its list are
     * reattached to the new RecyclerView when the view is recreated.
     */
    private val adapter: NotificationsAdapter = NotificationsAdapter(this)
    override fun onGlobalDisabledClicked() {
        // The boolean passed here is not read by openNotificationSettings; the object only selects
        // the app-level branch.
        openNotificationSettings(GlobalNotificationSetting(false), this)
    }

    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onResume() {
        super.onResume()

        // Reloading here, not once in onViewCreated, means changes the user makes in the system
        // settings screen (which pauses this fragment) appear as soon as they come back.
        viewModel.loadSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = NotificationSettingsBinding.bind(view)

        binding.appToolbar.toolbar.setupWithNavControllerTopDestinations(this.findNavController())

        // Change animations are switched off so a row whose status changes is rebound in place
        // instead of cross-fading between old and new content.
        with(binding.recyclerView) {
            adapter = this@NotificationSettingsFragment.adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // Tied to viewLifecycleOwner so the observer is removed with the view and a fresh one is
        // added after recreation, never two at once.
        viewModel.settings.observe(viewLifecycleOwner) {
            adapter.submitState(it)
        }
    }

    override fun onChannelToggled(channel: NotificationChannelEntity, newState: Boolean) {
        Toast.makeText(requireContext(), "Toggle channel state not yet implemented", Toast.LENGTH_SHORT).show()
    }

    override fun onChannelClicked(channel: NotificationChannelEntity) {
        // The adapter only calls this while its global-enabled flag is true; otherwise a row tap
        // toggles the switch instead.
        openNotificationSettings(channel, this)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * A channel opens its own system screen only on API 26 and later, where channels exist; below
     * that the call does nothing. The global item opens the app-level screen, using plain
     * "app_package" and "app_uid" extras before API 26 and EXTRA_APP_PACKAGE from then on.
     */
    private fun openNotificationSettings(settingItem: SettingItem, fragment: Fragment) {
        if (settingItem is NotificationChannelEntity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                    putExtra(Settings.EXTRA_CHANNEL_ID, settingItem.id)
                }
                fragment.startActivity(intent)
            }
        } else if (settingItem is GlobalNotificationSetting) {
            val intent = Intent().apply { action = Settings.ACTION_APP_NOTIFICATION_SETTINGS }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                intent.putExtra("app_package", fragment.requireContext().packageName)
                intent.putExtra("app_uid", fragment.requireContext().applicationInfo.uid)
            } else {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
            }
            fragment.startActivity(intent)
        }
    }
}
