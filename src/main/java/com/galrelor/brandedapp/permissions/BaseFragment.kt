/*
 * Base fragment that registers itself as the window-inset listener for its root view once that
 * view exists. Subclasses then only implement onApplyWindowInsets.
 */
package com.galrelor.brandedapp.permissions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

abstract class BaseFragment : Fragment(), OnApplyWindowInsetsListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is registered here because the fragment's view does not exist before onViewCreated.
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
    }
}
