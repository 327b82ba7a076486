package com.galrelor.brandedapp.feature.staff

import androidx.fragment.app.Fragment

internal class StaffDetailHomeStateProvider(private val fragment: Fragment) : Function0<f.a.a.d.a> {
    /**
     * The fragment is read only when this is invoked, not at construction.
     */
    override fun invoke(): f.a.a.d.a = f.a.a.d.a.a.a(fragment)
}
