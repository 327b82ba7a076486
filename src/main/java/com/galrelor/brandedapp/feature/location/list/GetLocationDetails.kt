/*
 * Builds a LocationDetails by zipping three sources: the location looked up by id, whether the
 * account has any social media accounts, and the location's booking flag. A null parameter errors
 * at once. Because zip waits for one item from each source, nothing is emitted until all three
 * have produced a value. An error from any of them, such as an unknown location id, fails the
 * whole result.
 */
package com.galrelor.brandedapp.feature.location.list

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.list.model.LocationDetails
import com.galrelor.brandedapp.feature.location.params.GetLocationDetailsParam
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.interactor.GetSocialMediaAccounts
import com.galrelor.brandedapp.feature.social.params.GetSocialMediaAccountsParam
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Function3

class GetLocationDetails(
    private val getLocation: GetLocationById,
    private val getSocialMediaAccounts: GetSocialMediaAccounts,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : Executable<GetLocationDetailsParam?, Observable<LocationDetails>> {

    override fun execute(param: GetLocationDetailsParam?): Observable<LocationDetails> {
        return if (param == null) {
            Observable.error(IllegalArgumentException())
        } else {
            fetchLocationDetails(param)
        }
    }

    /**
     * zip pairs emissions by position, so the nth location goes with the nth social result and the
     * nth settings. It also completes as soon as any source completes, and extra emissions from a
     * longer source are not used.
     */
    fun fetchLocationDetails(param: GetLocationDetailsParam): Observable<LocationDetails> {
        return Observable.zip(
            getLocation.execute(param.locationId),
            getSocialMediaAccounts.execute(GetSocialMediaAccountsParam(param.accountName)).map(HasSocialAccountsMapper),
            getLocationBookingSettings.execute(param.locationId).map(BookingEnabledMapper),
            LocationDetailsCombiner
        )
    }

    /**
     * An empty account list maps to false.
     */
    object HasSocialAccountsMapper : Function<List<SocialMediaEntity>, Boolean> {
        override fun apply(t: List<SocialMediaEntity>): Boolean {
            val accounts = t.orEmpty()
            return accounts.isNotEmpty()
        }
    }

    /**
     * Only selectStaff true yields true.
     */
    object BookingEnabledMapper : Function<LocationBookingSettingsEntity, Boolean> {
        override fun apply(t: LocationBookingSettingsEntity): Boolean {
            return t.selectStaff
        }
    }

    object LocationDetailsCombiner : Function3<LocationEntity, Boolean, Boolean, LocationDetails> {
        override fun apply(
            t1: LocationEntity,
            t2: Boolean,
            t3: Boolean
        ): LocationDetails {
            // The second argument is the social flag and the third the booking flag, matching the
            // order of the zip sources. Both are Boolean, so reordering the sources would swap
            // them without any compile error.
            return LocationDetails(t1, t2, t3)
        }
    }
}
