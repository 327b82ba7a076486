/*
 * Supplies the fragment's argument Bundle when invoked, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class StaffDetailArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
