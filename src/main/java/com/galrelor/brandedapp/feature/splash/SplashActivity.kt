/*
 * Registers SplashResultObserver before asking the view model to load, passing the installed
 * versionName. navigateToHome and showError are public entry points. navigateToHome checks the
 * version verdict first, and only after that routes to the first-run or main activity and finishes
 * this one.
 */
package com.galrelor.brandedapp.feature.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.feature.ftu.FtuActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.splash.presentation.VersionCheckView
import com.galrelor.brandedapp.feature.splash.presentation.getInstallationSource
import com.galrelor.brandedapp.feature.splash.presentation.mapper.toPresentation

/**
 * The launcher: loads the start-up data through [SplashViewModel], then shows the version check's
 * verdict or routes to the first-run screen or the main shell.
 */
class SplashActivity : ThemedActivity() {

    /**
     * Unsynchronised lazy, created on first use in onCreate; keep all access on one thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelStoreLambda(this, null, HomeViewModelLambda(this), null)() as SplashViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewModel.getRequiredDataResult().observe(this, SplashResultObserver(this))
        viewModel.loadStartupData(packageManager.getPackageInfo(packageName, 0).versionName)
    }

    fun navigateToHome() {
        val version = viewModel.getVersionInfo()?.toPresentation()
        // Order matters, because a disallowed version blocks even when an update is also offered.
        // For example, allowUse false with updateAvailable true gives the blocking dialog.
        // allowUse true with updateAvailable false, or no verdict at all, routes straight on.
        when {
            version != null && !version.allowUse -> showVersionDialog(version, blocking = true)
            version != null && version.updateAvailable -> showVersionDialog(version, blocking = false)
            else -> route()
        }
    }

    fun showError(error: Throwable) {
        findViewById<TextView>(R.id.splashMessage).text = getString(R.string.splash_error, error.message.orEmpty())
    }

    private fun route() {
        // When isFtuCompleted() is true the main shell opens, otherwise the first-run flow;
        // finish() takes the splash off the back stack.
        val next = if (viewModel.isFtuCompleted()) NavigationActivity::class.java else FtuActivity::class.java
        startActivity(Intent(this, next), FtuActivity.makeFadeOptions(this))
        finish()
    }

    /** Access not allowed blocks here with the server's message; an optional update may be skipped. */
    private fun showVersionDialog(version: VersionCheckView, blocking: Boolean) {
        findViewById<TextView>(R.id.splashMessage).text = version.message
        // Not cancelable, so only the buttons close it. The blocking form has only the update
        // button, which opens the store without routing, so this screen stays up showing the
        // message.
        AlertDialog.Builder(this)
            .setTitle(version.title)
            .setMessage(version.message)
            .setCancelable(false)
            .setPositiveButton(R.string.splash_update) { _, _ ->
                startActivity(version.storeUrl?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
                    ?: getInstallationSource().marketIntent(packageName))
                if (!blocking) route()
            }
            .apply { if (!blocking) setNegativeButton(R.string.splash_not_now) { _, _ -> route() } }
            .show()
    }
}
