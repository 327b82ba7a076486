package com.galrelor.brandedapp.core.auth.data.repository

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.CacheAccessToken
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.toCache
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.toDomain
import com.squareup.moshi.Moshi
import lib.auth.network.client.core.token.data.source.TokenSerializer

class CacheAccessTokenConverter(private val moshi: Moshi) :
        TokenSerializer<String> {

    /**
     * JSON that parses to null throws IllegalStateException. Malformed JSON fails inside Moshi
     * before reaching this check.
     */
    override fun deserialize(input: String): AccessToken =
            moshi.adapter(CacheAccessToken::class.java)
                    .fromJson(input)?.toDomain() ?: throw IllegalStateException("SharedPreference token storage malformed")


    override fun serialize(token: AccessToken): String =
            moshi.adapter(CacheAccessToken::class.java)
                    .toJson(token.toCache())
}
