/*
 * Returns a fixed version string, injectable through the constructor, and ignores its Unit
 * parameter.
 */
package com.galrelor.brandedapp.feature.more.menu

import com.galrelor.brandedapp.core.domain.function.Invocable

class AppVersionProvider(private val versionName: String = "2.3.0") :
    Invocable<Unit?, String> {

    override fun invoke(param: Unit?): String {
        return versionName
    }
}
