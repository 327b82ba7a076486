/*
 * Loads the first services for a location and wraps them as TopServices. A null request gives an
 * IllegalArgumentException, and an empty page gives a BookException. Otherwise the page is trimmed
 * to the limit and marked for whether more results exist.
 */
package com.galrelor.brandedapp.feature.book.topdata

import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.book.entity.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.param.GetTopServicesParam
import com.galrelor.brandedapp.feature.book.repository.PricingOptionRepository
import com.galrelor.brandedapp.feature.book.error.BookException
import com.galrelor.brandedapp.feature.book.summary.TopServices
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class GetTopServices(
    private val pricingOptionsRepository: PricingOptionRepository
): Executable<GetTopServicesParam, Observable<TopServices>> {

    override fun execute(param: GetTopServicesParam?): Observable<TopServices> {
        return if (param != null) {
            fetchServices(param)
        } else {
            // A null request fails inside the stream instead of throwing, so callers only need to
            // handle errors as stream events.
            Observable.error(IllegalArgumentException())
        }
    }

    private fun fetchServices(param: GetTopServicesParam): Observable<TopServices> {
        // The empty-page check runs before mapping, so the mapper never sees an empty page.
        return pricingOptionsRepository.findPricingOptions(param = param.toFindPricingOptionParam())
            .flatMap(NonEmptyServicesFilter)
            .map(ServicesResultMapper(param))
    }

    private class ServicesResultMapper(
        private val param: GetTopServicesParam
    ) : Function<PageEntity<PricingOptionEntity>, TopServices> {

        /**
         * The page may hold up to limit + 7 items, so take cuts it down. With limit 5 and
         * totalResultCount 9, the first five are kept and the more-available flag is true.
         */
        override fun apply(it: PageEntity<PricingOptionEntity>): TopServices {
            return TopServices(
                it.results.take(param.limit),
                it.totalResultCount > param.limit
            )
        }
    }

    private object NonEmptyServicesFilter: Function<PageEntity<PricingOptionEntity>, ObservableSource<out PageEntity<PricingOptionEntity>>> {

        override fun apply(it: PageEntity<PricingOptionEntity>): ObservableSource<out PageEntity<PricingOptionEntity>> {
            // Either a zero total or an empty result list counts as having no services.
            return if (it.totalResultCount == 0 || it.results.isEmpty()) {
                Observable.error(BookException("No services exist."))
            } else {
                Observable.just(it)
            }
        }
    }
}
