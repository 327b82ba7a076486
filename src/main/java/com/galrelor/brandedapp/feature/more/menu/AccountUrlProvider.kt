package com.galrelor.brandedapp.feature.more.menu

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.more.params.GetEditAccountParam
import com.galrelor.brandedapp.feature.web.url.WebUrls
import okhttp3.s

class AccountUrlProvider(private val cf2Repository: WebUrls) :
    Invocable<GetEditAccountParam?, s> {
    /**
     * A null param throws IllegalArgumentException rather than yielding null.
     */
    override fun invoke(param: GetEditAccountParam?): s {
        return param?.let {
            cf2Repository.urlFor(it.accountName)
        } ?: throw IllegalArgumentException("Account name is missing")
    }
}
