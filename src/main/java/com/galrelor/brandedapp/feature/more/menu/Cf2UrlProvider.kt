/*
 * Picks one of three WebUrls values from the series and giftCard flags of a buy-option parameter,
 * or returns null for a null parameter.
 */
package com.galrelor.brandedapp.feature.more.menu

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.more.params.BuyOptionPathSegmentsParam
import com.galrelor.brandedapp.feature.web.url.WebUrls

class Cf2UrlProvider(
    private val cf2Repository: WebUrls
) : Invocable<BuyOptionPathSegmentsParam?, String?> {

    override fun invoke(param: BuyOptionPathSegmentsParam?): String? {
        return if (param == null) null else {
            // The combined case is tested first, so that the single-flag branches cannot catch it:
            // both flags give locale(), series alone gives basePath(), giftCard alone gives
            // appVersion(), and neither gives null.
            if (param.series && param.giftCard) cf2Repository.locale()
            else if (param.series) cf2Repository.basePath()
            else if (param.giftCard) cf2Repository.appVersion()
            else null
        }
    }
}
