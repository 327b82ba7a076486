/*
 * Signals a failed access token renewal, with a fixed message and the underlying failure kept as
 * its cause.
 */
package com.galrelor.brandedapp.feature.login.token.failure

class TokenRenewalException(cause: Throwable) : Exception("The user's access token was unable to be renewed.", cause)
