/*
 * Returns a fixed privacy policy URL string, injectable through the constructor, and ignores its
 * Unit parameter.
 */
package com.galrelor.brandedapp.feature.more.menu

import com.galrelor.brandedapp.core.domain.function.Invocable

class PrivacyPolicyUrlProvider(
    private val privacyPolicyUrl: String = "https://studio-app.example/privacy-policy"
) :
    Invocable<Unit?, String> {

    override fun invoke(param: Unit?): String {
        return privacyPolicyUrl
    }
}
