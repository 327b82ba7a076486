/*
 * Both conversions take and return non-null values, so a missing token is not represented here.
 */
package com.galrelor.android.auth.okhttp.domain.token.storage

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Turns a token into its stored form T and back.
 */
interface TokenConverter<T> {
    fun encode(token: AccessToken): T

    fun decode(input: T): AccessToken
}
