/*
 * Loads the social media accounts for a location and exposes them as LiveData holding a Result.
 * Calling refresh pushes a flag into refreshTrigger. switchMap then starts a new liveData block,
 * which runs the use case on the IO dispatcher and emits either the accounts or the caught error.
 * The address passed to the fetch is read each time a load starts.
 */
package com.galrelor.brandedapp.feature.social

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.location.selection.LocationSelection
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.params.GetSocialMediaAccountsParam
import com.galrelor.brandedapp.feature.social.domain.interactor.GetSocialMediaAccounts
import com.galrelor.brandedapp.viewmodels.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SocialMediaViewModel(private val getSocialMediaAccounts: GetSocialMediaAccounts,
                           private val locationSelectionProvider: LocationSelection,
                           private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): BaseViewModel(), LocationSelection by locationSelectionProvider{

    /**
     * Its value is the forceRefresh flag, and every assignment restarts the load below.
     */
    private val refreshTrigger = MutableLiveData<Boolean>()
    val socialLinks: LiveData<Result<List<SocialMediaEntity>>> =
        refreshTrigger.switchMap { forceRefresh ->
            liveData {
                try {
                    val accounts = fetchSocialLinks(address, forceRefresh = forceRefresh)
                    emit (Result.success(accounts))
                } catch (e: Throwable) {
                    emit (Result.error(e))
                }
            }
        }

    fun refresh(forceRefresh: Boolean = false) {
        // Without force, a load starts only if nothing has been emitted yet. For example,
        // refresh() after a result has arrived does nothing, while refresh(true) reloads and asks
        // the use case to bypass its cache.
        if (socialLinks.value == null || forceRefresh) {
            refreshTrigger.value = forceRefresh
        }
    }

    /**
     * The use case runs on ioDispatcher, which defaults to Dispatchers.IO, and its exceptions
     * propagate to the catch in socialLinks.
     */
    internal suspend fun fetchSocialLinks(address:String, forceRefresh: Boolean): List<SocialMediaEntity> {
        return withContext(ioDispatcher) {
            getSocialMediaAccounts(GetSocialMediaAccountsParam(address, forceRefresh = forceRefresh))
        }
    }
}
