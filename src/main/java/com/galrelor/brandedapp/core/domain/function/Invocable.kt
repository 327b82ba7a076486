/*
 * Lets an implementation be called with invoke syntax, while execute forwards to invoke.
 */
package com.galrelor.brandedapp.core.domain.function

interface Invocable<P, out R> : Executable<P?, R> {
    override fun execute(param: P?): R = invoke(param)

    operator fun invoke(param: P? = null): R
}
