/*
 * Gathers the booking screen's data by zipping three sources: top staff, top services and a
 * suggested past appointment. Each source is wrapped by ResultComposer, so BookData receives
 * Result values rather than raw ones. Staff are fetched only after the location's booking settings
 * are checked.
 */
package com.galrelor.brandedapp.feature.book.topdata

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.result.ResultComposer
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetPastAppointment
import com.galrelor.brandedapp.feature.book.param.GetBookDataParam
import com.galrelor.brandedapp.feature.book.summary.BookData
import com.galrelor.brandedapp.feature.book.summary.TopStaff
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class TopDataLoader(
    private val getTopStaff: GetTopStaff,
    private val getTopServices: GetTopServices,
    private val getSuggestedAppointment: GetPastAppointment,
    private val getLocationBookingSettings: GetLocationBookingSettings
): Executable<GetBookDataParam, Observable<BookData>> {

    override fun execute(param: GetBookDataParam?): Observable<BookData> {
        return if (param != null) {
            // Zip emits only once all three sources have emitted. Their nth emissions are paired,
            // so a source that never emits holds back BookData.
            Observables.zip(
                fetchTopStaff(param).compose(ResultComposer()),
                getTopServices.execute(param.toTopServicesParam()).compose(ResultComposer()),
                getSuggestedAppointment.execute().compose(ResultComposer())
            ) { t1, t2, t3 -> BookData(t1, t2, t3) }
        } else {
            Observable.error(IllegalArgumentException())
        }
    }

    // Top staff are only loaded when the location's booking settings allow it
    private fun fetchTopStaff(param: GetBookDataParam): Observable<TopStaff> {
        // Because switchMap is used, a new settings emission cancels the staff request started for
        // the one before it.
        return getLocationBookingSettings.execute(param.locationId).compose(ResultComposer())
            .switchMap {
                // A failed settings result, or selectStaff being false, gives an empty TopStaff
                // rather than an error.
                if (it is Result.Success && it.data.selectStaff)
                    getTopStaff.execute(param.toTopStaffParam())
                else
                    Observable.just(TopStaff())
            }
    }
}
