/*
 * Returns the fragment's arguments bundle each time it is invoked, throwing IllegalStateException
 * if it is null.
 */
package com.galrelor.brandedapp.feature.login

import androidx.fragment.app.Fragment

class LoginArguments(private val fragment: Fragment) : kotlin.Function0<android.os.Bundle> {

    override fun invoke(): android.os.Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
}
