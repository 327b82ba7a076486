/*
 * Builds the More screen from MoreViewModel. Each row is wired once in onViewCreated, while the
 * location name, the buying options and the signed-in state follow LiveData observed with the
 * view's lifecycle. Sign-out waits for the view model's job to finish before returning to home.
 * onResume reloads the buying options each time the screen comes back. The location tooltip is
 * tied to viewModel.sessionEnded and is reset through viewModel::reset.
 */
package com.galrelor.brandedapp.feature.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.login.auth.interactor.model.LoginStatus
import com.galrelor.brandedapp.feature.more.buyingoptions.BuyingOptionsAdapter
import com.galrelor.brandedapp.framework.ui.view.setOnDebounceClick
import com.galrelor.brandedapp.ui.common.extensions.withTitleRes
import com.galrelor.brandedapp.feature.location.observeLocationChangedTooltip
import kotlinx.coroutines.launch

/**
 * Tag handed to observeLocationChangedTooltip for this screen's tooltip.
 */
private const val TAG_LOCATION_TOOLTIP = "MoreLocationTooltip"

/**
 * The More tab (destination moreFragment): the signed-in user, change location, the buying options
 * of the location's menu (opened in the web screen), notification settings, privacy policy, sign in
 * or sign out, and the app version.
 */
class MoreFragment : Fragment(R.layout.fragment_more) {

    /**
     * Built on first use, which happens in onViewCreated; the lookup result is cast with as, so a
     * view model of another type throws ClassCastException.
     */
    private val viewModel by lazy { MoreViewModelLookup(this, null, FragmentScopeProvider(this), null)() as MoreViewModel }

    /**
     * Belongs to the fragment, not the view, so it outlives view recreation; the buyingOptions
     * observer clears it before refilling.
     */
    private val buyingOptionsAdapter = BuyingOptionsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.app_toolbar).withTitleRes(R.string.more_title)

        view.findViewById<FrameLayout>(R.id.moreChangeLocation).apply {
            // Decided once per view creation: hidden when isLocationModeEnabled() returns true,
            // shown otherwise; it is not observed afterwards.
            visibility = if (viewModel.isLocationModeEnabled()) View.GONE else View.VISIBLE
            setOnClickListener(ChangeLocationListener(this, this@MoreFragment))
        }
        viewModel.currentLocation.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.moreLocationName).text = it.selectedLocationName
        }

        view.findViewById<RecyclerView>(R.id.moreBuyingOptions).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = buyingOptionsAdapter
        }
        // Each emission rebuilds the list from scratch. A Success adds its options, each with its
        // own click handler; any other result leaves the list empty. The error row shows only for
        // Result.Error, so a Success with an empty list shows neither options nor the error.
        viewModel.buyingOptions.observe(viewLifecycleOwner) { result ->
            buyingOptionsAdapter.clear()
            (result as? Result.Success)?.data?.forEach { buyingOptionsAdapter.addOption(it, BuyOptionsClickHandler(it, this)) }
            // One full refresh after the rebuild covers both the cleared rows and the added ones.
            buyingOptionsAdapter.notifyDataSetChanged()
            view.findViewById<View>(R.id.moreBuyingError).visibility = if (result is Result.Error) View.VISIBLE else View.GONE
        }

        // Signed in means exactly AUTHORIZED; any other status shows Sign in and hides the name
        // and Sign out.
        viewModel.loginStatus.observe(viewLifecycleOwner) { status ->
            val signedIn = status == LoginStatus.AUTHORIZED
            view.findViewById<TextView>(R.id.moreUserName).apply {
                visibility = if (signedIn) View.VISIBLE else View.GONE
                // The email is read when the status changes and is not observed; a null email
                // appears as an empty string in the text.
                text = if (signedIn) getString(R.string.more_signed_in_as, viewModel.getCustomerEmail().orEmpty()) else null
            }
            view.findViewById<View>(R.id.moreSignIn).visibility = if (signedIn) View.GONE else View.VISIBLE
            view.findViewById<View>(R.id.moreSignOut).visibility = if (signedIn) View.VISIBLE else View.GONE
        }
        view.findViewById<View>(R.id.moreSignIn).setOnDebounceClick {
            startActivity(AuthenticationActivity.loginIntent(it.context, true, false))
        }
        view.findViewById<View>(R.id.moreSignOut).setOnDebounceClick {
            // Home shows the signed-out state once the session and the user's data are cleared
            viewLifecycleOwner.lifecycleScope.launch {
                // join() suspends until the sign-out job finishes, so the pop happens only after
                // clearing. popBackStack with inclusive false keeps homeFragment and removes
                // everything above it. The coroutine is tied to the view's lifecycle and is
                // cancelled if the view is destroyed first.
                viewModel.signOut().join()
                findNavController().popBackStack(R.id.homeFragment, false)
            }
        }

        view.findViewById<View>(R.id.moreNotificationSettings).setOnDebounceClick {
            findNavController().navigate(R.id.notification_settings_nav)
        }
        view.findViewById<View>(R.id.morePrivacyPolicy).setOnDebounceClick {
            // Parses whatever getPrivacyPolicyUrl() returns and lets the system pick an app to
            // view it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.getPrivacyPolicyUrl())))
        }
        view.findViewById<TextView>(R.id.moreAppVersion).text = getString(R.string.more_app_version, viewModel.getAppVersion())
        // Takes the change-location row's id, so that row must stay in the layout;
        // viewModel::reset is handed over as the callback.
        observeLocationChangedTooltip(viewModel.sessionEnded, TAG_LOCATION_TOOLTIP, R.id.moreChangeLocation, TooltipBuilder, viewModel::reset)
    }

    /**
     * Also runs right after the first onViewCreated, so buying options are requested on first show
     * as well as on every return.
     */
    override fun onResume() {
        super.onResume()
        // Again after a return from the location chooser, for the location now selected
        viewModel.refreshBuyingOptions()
    }
}
