/*
 * Turns an edit-account parameter into an HttpUrl by handing its account name to WebUrls.urlFor,
 * with no fallback URL.
 */
package com.galrelor.brandedapp.feature.more.menu

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.more.params.GetEditAccountParam
import com.galrelor.brandedapp.feature.web.url.WebUrls
import okhttp3.HttpUrl

class AccountUrlProvider(private val cf2Repository: WebUrls) :
    Invocable<GetEditAccountParam?, HttpUrl> {
    /**
     * A null param or account name throws IllegalArgumentException rather than yielding null.
     */
    override fun invoke(param: GetEditAccountParam?): HttpUrl {
        // Only null is rejected here, so an empty account name still reaches urlFor.
        return param?.accountName?.let {
            cf2Repository.urlFor(it)
        } ?: throw IllegalArgumentException("Account name is missing")
    }
}
