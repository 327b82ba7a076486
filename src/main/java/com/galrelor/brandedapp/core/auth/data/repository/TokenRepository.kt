/*
 * Supplies access tokens as an Observable. An optional Setting changes how the token is fetched.
 */
package com.galrelor.brandedapp.core.auth.data.repository

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.domain.setting.Setting
import io.reactivex.Observable

interface TokenRepository {
    fun retrieveToken(keyFetching: Setting? = null): Observable<AccessToken>
}
