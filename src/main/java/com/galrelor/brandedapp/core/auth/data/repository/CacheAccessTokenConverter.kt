/*
 * Stores and restores an AccessToken as a JSON string by mapping it through the CacheAccessToken
 * shape with Moshi.
 */
package com.galrelor.brandedapp.core.auth.data.repository

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.CacheAccessToken
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.toCache
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.toDomain
import com.squareup.moshi.Moshi
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenConverter

class CacheAccessTokenConverter(private val moshi: Moshi) :
        TokenConverter<String> {

    override fun decode(input: String): AccessToken =
            moshi.adapter(CacheAccessToken::class.java)
                    .fromJson(input)?.toDomain() ?: throw IllegalStateException("SharedPreference token storage malformed")


    override fun encode(token: AccessToken): String =
            moshi.adapter(CacheAccessToken::class.java)
                    .toJson(token.toCache())
}
