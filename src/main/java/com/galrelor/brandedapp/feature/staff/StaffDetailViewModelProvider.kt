/*
 * Wraps a ViewModel lookup as a function: each invoke forwards the stored arguments and
 * StaffDetailViewModel::class to one call and returns its result.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

class StaffDetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: f.a.b.k.a?,
    private val parameters: (() -> Any?)?,
    private val owner: (() -> Any?)?
) : () -> ViewModel {
    override fun invoke(): ViewModel =
        f.a.a.d.e.a.b_2.a(fragment, qualifier, parameters, StaffDetailViewModel::class, owner)
}
