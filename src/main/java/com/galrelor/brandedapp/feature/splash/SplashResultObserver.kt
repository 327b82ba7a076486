/*
 * Forwards each splash Result from LiveData to the activity. A success always goes home, whatever
 * Boolean it carries, and an error shows the error it holds.
 */
package com.galrelor.brandedapp.feature.splash

import androidx.lifecycle.Observer
import com.galrelor.brandedapp.core.functional.Result

internal class SplashResultObserver(private val activity: SplashActivity) : Observer<Result<Boolean>> {
    override fun onChanged(result: Result<Boolean>) {
        when (result) {
            is Result.Success -> activity.navigateToHome()
            is Result.Error -> activity.showError(result.error)
        }
    }
}
