/*
 * Wraps a nullable, mutable account name used as a parameter.
 */
package com.galrelor.brandedapp.feature.more.params

data class GetEditAccountParam(var accountName: String?)
