/*
 * Defines data access for locations: listing all of them, reading hours per subcategory, paging
 * through a DataSource factory, and counting with the same paging params. It also reads booking
 * settings and single locations, and toggles favorites. Setting and locationId arguments default
 * to null when omitted.
 */
package com.galrelor.brandedapp.feature.location.selection

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.location.distance.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.params.PagedLocationParams
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import io.reactivex.Completable
import io.reactivex.Observable

interface LocationRepository {
    fun getAllLocations(setting: Setting? = null): Observable<List<LocationEntity>>

    fun getCategoryLocations(classSubCategoryId: Long): Observable<List<HourOfOperationEntity>>

    fun getLocationsPaged(params: PagedLocationParams): DataSource.Factory<Int, LocationEntity>

    fun getLocationBookingSettings(
            settings: Setting? = null,
            locationId: Long? = null
    ): Observable<LocationBookingSettingsEntity>

    /**
     * Favorite changes return Completable, so callers observe only success or error, never a
     * value.
     */
    fun unfavoriteLocation(locationId: Long): Completable

    fun favoriteLocation(locationId: Long): Completable

    fun getLocation(settings: Setting? = null, locationId: Long): Observable<LocationEntity>

    /**
     * Takes the same PagedLocationParams type as getLocationsPaged.
     */
    fun getLocationCount(params: PagedLocationParams): Observable<Int>
}
