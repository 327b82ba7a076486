/*
 * Shows the user's appointments as tabs over a pager when signed in, or a sign-in and
 * create-account prompt when signed out. The fragment records in shownSignedIn which of the two
 * views it built. onResume compares that record with the current login state. When the user has
 * since signed in, it detaches and reattaches the fragment, so onCreateView runs again and builds
 * the tabs.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.foundation.android.view.setOnDebounceClick
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class YourAppointmentsFragment : Fragment() {
    private val args by navArgs<YourAppointmentsFragmentArgs>()
    private val viewModel by viewModel<AppointmentsViewModelHolder>()

    /**
     * Upcoming and past tabs over a pager; args.startingTab picks the tab shown first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        shownSignedIn = viewModel.isLoggedIn
        if (!shownSignedIn) return signedOutView(inflater)
        val tabs = TabLayout(context)
        val pager = ViewPager(context).apply {
            id = R.id.appointmentsPager
            // Using childFragmentManager makes the page fragments owned by this fragment rather
            // than by its parent.
            adapter = AppointmentsPagerAdapter(context, childFragmentManager)
            // This is set before the tabs are linked, so the tab row starts out selecting the same
            // page.
            currentItem = args.startingTab
        }
        tabs.setupWithViewPager(pager)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of zero with weight 1 makes the pager fill whatever space is left below the
            // tabs.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    private var shownSignedIn = false

    /** Signed out, the tab asks to sign in or create an account, as Home does. */
    private fun signedOutView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.home_signed_out_content, null, false).apply {
            findViewById<View>(R.id.signIn).setOnDebounceClick {
                startActivity(AuthenticationActivity.loginIntent(context, true, false))
            }
            findViewById<View>(R.id.createAccount).setOnDebounceClick {
                startActivity(AuthenticationActivity.createAccountIntent(context, true, false))
            }
        }

    /** Back from signing in, the tabs replace the sign-in prompt. */
    override fun onResume() {
        super.onResume()
        if (!shownSignedIn && viewModel.isLoggedIn) {
            // The detach and the attach are committed separately: the detach tears down the
            // current view and the attach rebuilds it through onCreateView with the new login
            // state.
            parentFragmentManager.beginTransaction().detach(this).commit()
            parentFragmentManager.beginTransaction().attach(this).commit()
        }
    }
}
