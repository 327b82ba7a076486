/*
 * Confirms that a password reset e-mail went out, showing the address passed in as the
 * emailSentAddress argument. Both the toolbar arrow and Done simply go back.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.foundation.android.view.setOnDebounceClick
import com.galrelor.brandedapp.ui2.withNavIcon
import com.galrelor.brandedapp.ui2.withTitle

/**
 * See [R.layout.fragment_email_sent]. Shows the address the reset link went to; Done goes back
 * (to the login screen).
 */
class EmailSentFragment : Fragment(R.layout.fragment_email_sent) {

    private val args: EmailSentFragmentArgs by NavArgsLazy(EmailSentFragmentArgs::class, EmailSentArguments(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.app_toolbar).withTitle(R.string.login_email_sent_title)
            .withNavIcon(R.drawable.ic_arrow_back) { requireActivity().onBackPressed() }
        // The address fills the placeholder of login_email_sent_message; this screen never checks
        // or changes it.
        view.findViewById<TextView>(R.id.message).text =
            getString(R.string.login_email_sent_message, args.emailSentAddress)
        // Done acts like Back, so it lands on whatever screen sits under this one, since
        // ResetPasswordFragment pops itself before navigating here.
        view.findViewById<View>(R.id.doneButton).setOnDebounceClick { requireActivity().onBackPressed() }
    }
}
