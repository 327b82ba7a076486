/*
 * Backs a menu screen with LiveData for the current location, login status and "BUY" menu groups,
 * plus sign-out and location-selection resets. Buying options load only when refreshBuyingOptions
 * posts true into a trigger, which switchMap turns into a coroutine-backed LiveData on the IO
 * dispatcher. That load queries the menu groups, sets an external purchase link on the first
 * "store" group, emits the result and, outside single-location mode, posts the selection-ended and
 * session-ended flags. The reset overrides clear those flags after delegating to the storage
 * objects.
 */
package com.galrelor.brandedapp.feature.more

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.galrelor.brandedapp.core.functional.DispatcherProvider
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.core.analytics.newrelic.BreadcrumbLogger
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.home.domain.interactor.LogoutUser
import com.galrelor.brandedapp.feature.location.distance.LocationSelectionEntity
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.ResettableSelectionState
import com.galrelor.brandedapp.feature.location.selection.liveLocationSelection
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import com.galrelor.brandedapp.feature.login.auth.interactor.model.LoginStatus
import com.galrelor.brandedapp.feature.more.menu.AccountUrlProvider
import com.galrelor.brandedapp.feature.more.menu.AppVersionProvider
import com.galrelor.brandedapp.feature.more.menu.BookerIdProvider
import com.galrelor.brandedapp.feature.more.menu.Cf2UrlProvider
import com.galrelor.brandedapp.feature.more.menu.MenuGroupsProvider
import com.galrelor.brandedapp.feature.more.menu.PrivacyPolicyUrlProvider
import com.galrelor.brandedapp.shared.base.coroutines.catchAndHandle
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel
import com.galrelor.brandedapp.menu.domain.query.MenuGroupQuery
import com.galrelor.brandedapp.viewmodels.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Members of EditableLocationSelection and ResettableSelectionState go to the injected storage
 * objects, except resetSelection and reset, which are overridden below to also clear the matching
 * flag.
 */
class MoreViewModel(
    private val getLocationMode: LocationModeProvider,
    private val getPrivacyPolicyUrl: PrivacyPolicyUrlProvider,
    private val getAppVersion: AppVersionProvider,
    private val getEditAccountUrl: AccountUrlProvider,
    private val getCustomerEmail: BookerIdProvider,
    private val logoutUser: LogoutUser,
    private val getBuyOptionPathSegments: Cf2UrlProvider,
    private val dispatcherProvider: DispatcherProvider,
    getLoginStatus: LoginStatusInteractor,
    private val getMenuGroupBuyingOptions: MenuGroupsProvider,
    private val locationSelectionStorage: EditableLocationSelection,
    private val locationChangeSessionStorage: ResettableSelectionState,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : BaseViewModel(),
    EditableLocationSelection by locationSelectionStorage,
    ResettableSelectionState by locationChangeSessionStorage {

    val currentLocation: LiveData<LocationSelectionEntity> = liveLocationSelection(disposables)

    private val sessionEndedFlag = MutableLiveData<Boolean>()
    /**
     * The public property is read-only LiveData over the private mutable flag, and only this class
     * can reassign it.
     */
    var sessionEnded: LiveData<Boolean> = sessionEndedFlag
        private set

    private var selectionEndedFlag = MutableLiveData<Boolean>()
    var selectionEnded: LiveData<Boolean> = selectionEndedFlag
        private set

    /**
     * Starts as null, so the mapper emits nothing and buyingOptions stays empty until
     * refreshBuyingOptions runs.
     */
    private val buyingOptionsTrigger = MutableLiveData<Boolean?>(null)
    val buyingOptions: LiveData<Result<List<MenuGroupModel>>> =
        Transformations.switchMap(buyingOptionsTrigger, BuyingOptionsMapper())

    val loginStatus: LiveData<LoginStatus> = getLoginStatus.observe().asLiveData()

    fun getAppVersion() = getAppVersion.invoke()

    fun getCustomerEmail() = getCustomerEmail.invoke()

    fun getPrivacyPolicyUrl() = getPrivacyPolicyUrl.invoke()

    fun refreshBuyingOptions() {
        // postValue may be called from any thread; each delivered value makes switchMap build a
        // new LiveData and reload, though several posts before the main thread runs collapse into
        // one.
        buyingOptionsTrigger.postValue(true)
    }

    /**
     * The returned Job lets the caller wait for or cancel the logout.
     */
    fun signOut(): Job =
        viewModelScope.launch {
            // Both breadcrumbs and the logout call run on the IO dispatcher, off the main thread.
            withContext(dispatcherProvider.ioDispatcher) {
                BreadcrumbLogger.log(
                    category = TAG_CATEGORY,
                    feature = TAG_FEATURE,
                    context = TAG_CONTEXT,
                    action = ACTION_LOGOUT,
                    message = MESSAGE_LOGOUT_START
                )
                logoutUser()
                // Logged only if logoutUser() returns without throwing, so a "started" breadcrumb
                // without "completed" marks a failed logout.
                BreadcrumbLogger.log(
                    category = TAG_CATEGORY,
                    feature = TAG_FEATURE,
                    context = TAG_CONTEXT,
                    action = ACTION_LOGOUT,
                    message = MESSAGE_LOGOUT_SUCCESS
                )
            }
        }

    /**
     * True when the app runs in single-location mode, which suppresses the flag updates in the
     * buying-options load.
     */
    fun isLocationModeEnabled() = getLocationMode().isSingleLocation

    override fun resetSelection() {
        locationSelectionStorage.resetSelection()
        // Clears the selection-ended flag so a previous true value is not delivered again.
        selectionEndedFlag.postValue(false)
    }

    override fun reset() {
        locationChangeSessionStorage.reset()
        // Clears the session-ended flag in the same way.
        sessionEndedFlag.postValue(false)
    }

    private inner class BuyingOptionsMapper() : Function<Boolean?, LiveData<Result<List<MenuGroupModel>>>> {

        override fun apply(shouldRefresh: Boolean?): LiveData<Result<List<MenuGroupModel>>> {
            // The block runs when the returned LiveData gains an active observer and emits nothing
            // when shouldRefresh is null or false.
            return liveData(dispatcherProvider.ioDispatcher) {
                if (shouldRefresh == true) {
                    try {
                        // Asks for the "BUY" section of the account named by the selected address,
                        // sorted by position.
                        val options = getMenuGroupBuyingOptions(
                            MenuGroupQuery(
                                accountName = locationSelectionStorage.address,
                                sectionId = "BUY",
                                sortFields = listOf("position"),
                                source = Setting.Unset
                            )
                        )

                        // The match ignores case in the default locale, so a group named "Online
                        // Store" counts.
                        val hasExternalPurchase =
                            options.any { it.name.toLowerCase(Locale.getDefault()).contains("store") }

                        // The store group links to the location's external e-commerce page
                        if (hasExternalPurchase) {
                            // Only the first matching group is changed; a missing link becomes an
                            // empty string.
                            options.firstOrNull { it.name.toLowerCase(Locale.getDefault()).contains("store") }
                                ?.apply {
                                    // locationId comes from the delegated selection; awaitFirst
                                    // suspends for the first emission and throws if the stream
                                    // fails or ends empty, which lands in the catch below.
                                    val externalUrl = getLocationBookingSettings
                                        .execute(this@MoreViewModel.locationId).awaitFirst()
                                        .externalECommerceLink
                                    pathSegments = externalUrl ?: ""
                                }
                        }

                        // Emitted after the mutation, so observers see the updated pathSegments.
                        emit(Result.success(options))

                        if (!isLocationModeEnabled()) {
                            // The selection-ended flag becomes true when the delegated isAvailable
                            // is false, while the session-ended flag mirrors isSelected.
                            selectionEndedFlag.postValue(isAvailable.not())
                            sessionEndedFlag.postValue(isSelected)
                        }
                    } catch (throwable: Throwable) {
                        // Any failure from the query, the settings lookup or awaitFirst is handed
                        // to catchAndHandle along with a handler that emits it as an error result.
                        throwable.catchAndHandle { emit(Result.error(throwable)) }
                    }
                }
            }
        }
    }

    /**
     * Tags and messages shared by the start and completion breadcrumbs of signOut.
     */
    private companion object {
        const val TAG_CATEGORY = "Login"
        const val TAG_CONTEXT = "login"
        const val ACTION_LOGOUT = "logout"
        const val TAG_FEATURE = "login"
        const val MESSAGE_LOGOUT_START = "started"
        const val MESSAGE_LOGOUT_SUCCESS = "completed"
    }
}
