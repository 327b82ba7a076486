package com.galrelor.brandedapp.feature.web.url

/**
 * A type of user based on the token payload
 *
 * [CONSUMER] - (User) A known user, we'll auth using tokens
 *
 * [ANONYMOUS] - (Anon) An unknown user, not logged into the app.
 *
 * [UNKNOWN] - Neither of the above
 * */
enum class UserType {
    /**
     * UNKNOWN is also the fallback the tunnel callbacks use for a null payload.
     */
    CONSUMER, ANONYMOUS, UNKNOWN
}
