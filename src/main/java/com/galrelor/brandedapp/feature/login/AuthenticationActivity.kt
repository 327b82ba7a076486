/*
 * Opens the login or create-account screen of the authentication navigation graph, driven by
 * intent extras. The companion builders store the start mode's ordinal plus the modal and skip
 * flags. The activity reads these back lazily, falling back to login, non-modal and skippable when
 * an extra is absent. onCreate then makes the matching fragment the graph's start destination and
 * hands it both flags through its generated arguments class.
 */
package com.galrelor.brandedapp.feature.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.findNavController
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

/***
 * [AuthenticationActivity] is the entry point of the authentication flow.
 * It starts at the login or the create account screen, either as a modal or as a regular screen.
 */

class AuthenticationActivity : ThemedActivity() {

    /**
     * Sent in the intent as its ordinal, so reordering the constants changes which screen a stored
     * ordinal opens.
     */
    @Keep
    enum class StartMode {
        LOGIN,
        CREATE_ACCOUNT,
    }

    companion object {

        /**
         * Intent that opens the login screen. allowSkip is true and isModal is false by default.
         */
        fun loginIntent(context: Context, isModal: Boolean = false, allowSkip: Boolean = true) =
            createIntent(context, StartMode.LOGIN, isModal, allowSkip)

        /**
         * Intent that opens the create account screen. allowSkip is true and isModal is false by default.
         */
        fun createAccountIntent(context: Context, isModal: Boolean = false, allowSkip: Boolean = true) =
            createIntent(context, StartMode.CREATE_ACCOUNT, isModal, allowSkip)

        private fun createIntent(context: Context, startMode: StartMode, isModal: Boolean, allowSkip: Boolean): Intent {
            return Intent(context, AuthenticationActivity::class.java).apply {
                putExtra(EXTRA_LAUNCH_MODE, startMode.ordinal)
                putExtra(EXTRA_IS_MODAL, isModal)
                putExtra(EXTRA_ALLOW_SKIP, allowSkip)
            }
        }

        private const val EXTRA_LAUNCH_MODE = "EXTRA_LAUNCH_MODE"

        private const val EXTRA_IS_MODAL = "EXTRA_IS_MODAL"

        private const val EXTRA_ALLOW_SKIP = "EXTRA_ALLOW_SKIP"
    }

    /**
     * False when the intent has no extras or lacks the key, matching the builders' default.
     */
    private val isModal: Boolean by lazy {
        var state: Boolean = false
        intent?.extras?.let {
            if (it.containsKey(EXTRA_IS_MODAL)) {
                state = it.getBoolean(EXTRA_IS_MODAL)
            }
        }
        state
    }

    /**
     * A missing extra gives LOGIN; a stored ordinal is mapped back by index, so 1 gives
     * CREATE_ACCOUNT.
     */
    private val startMode: StartMode by lazy {
        if (intent?.extras?.containsKey(EXTRA_LAUNCH_MODE) == true) {
            StartMode.values()[intent!!.extras!!.getInt(EXTRA_LAUNCH_MODE, StartMode.LOGIN.ordinal)]
        } else {
            StartMode.LOGIN
        }
    }

    /**
     * Defaults to true, unlike isModal, to match the builders' allowSkip default.
     */
    private val allowSkip: Boolean by lazy {
        var state: Boolean = true
        intent?.extras?.let {
            if (it.containsKey(EXTRA_ALLOW_SKIP)) {
                state = it.getBoolean(EXTRA_ALLOW_SKIP)
            }
        }
        state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)

        val navController = findNavController(R.id.authenticationHostFragment)

        val graph = navController.graph

        val args = Bundle()
        // The start destination must be changed before the graph is set, because the arguments
        // bundle passed to setGraph goes only to the start fragment.
        graph.startDestination = when (startMode) {
            StartMode.LOGIN -> {
                args.putAll(LoginFragmentArgs(isModal, allowSkip).toBundle())
                R.id.loginFragment
            }
            StartMode.CREATE_ACCOUNT -> {
                args.putAll(CreateAccountFragmentArgs(isModal, allowSkip).toBundle())
                R.id.createAccountFragment
            }
        }

        // Only on first creation, so a recreated activity keeps the navigation state the host
        // restored rather than restarting at the start screen.
        if (savedInstanceState == null) {
            navController.setGraph(graph, args)
        }
    }
}
