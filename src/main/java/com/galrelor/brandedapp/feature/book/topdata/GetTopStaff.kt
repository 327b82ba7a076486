/*
 * Fetches a location's staff as TopStaff and keeps the result in a memory cache keyed by the
 * request. A later call with a param the cache already contains gets that cached value back
 * without a repository call.
 */
package com.galrelor.brandedapp.feature.book.topdata

import com.galrelor.brandedapp.core.domain.SingleEntryCache
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.book.param.GetTopStaffParam
import com.galrelor.brandedapp.feature.book.summary.TopStaff
import com.galrelor.brandedapp.feature.staff.repository2.StaffRepository
import io.reactivex.Observable

class GetTopStaff(
    private val staffRepository: StaffRepository,
    private val memCache: SingleEntryCache<GetTopStaffParam, TopStaff> = SingleEntryCache()
): Executable<GetTopStaffParam, Observable<TopStaff>> {

    override fun execute(param: GetTopStaffParam?): Observable<TopStaff> {
        return if (param != null) {
            fetchStaff(param)
        } else {
            Observable.error(IllegalArgumentException())
        }
    }

    private fun fetchStaff(param: GetTopStaffParam): Observable<TopStaff> {
        // On a cache miss the value is cached only when the repository emits, so an error leaves
        // nothing cached.
        return if (!memCache.contains(param)) {
            staffRepository
                .findStaff(Setting.Disabled, param.toFindStaffParam())
                .map {
                    // The map emits what put returns, which the declared Observable<TopStaff> type
                    // requires to be a TopStaff.
                    memCache.put(
                        param,
                        TopStaff(
                            it.results,
                            it.totalResultCount > param.limit
                        )
                    )
                }
        } else {
            // A hit emits the cached value once and completes.
            Observable.just(memCache.getOrThrow(param))
        }
    }
}
