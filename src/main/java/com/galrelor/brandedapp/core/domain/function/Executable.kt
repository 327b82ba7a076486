/*
 * Generic operation whose optional parameter defaults to null.
 */
package com.galrelor.brandedapp.core.domain.function

interface Executable<P, out R> {
    fun execute(param: P? = null): R
}
