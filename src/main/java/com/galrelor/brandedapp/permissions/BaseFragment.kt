package com.galrelor.brandedapp.permissions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import b.g.l.r
import b.g.l.x

abstract class BaseFragment : Fragment(), r {

    /**
     * Runs on every onViewCreated, so a recreated view gets this call again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        x.B0(view, this)
    }
}
