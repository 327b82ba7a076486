/*
 * Destination listener that, on every destination change, sets the toolbar's navigation icon to a
 * close or back arrow, as fixed at construction, and sets the click listener if one was given. The
 * toolbar is held weakly, so once it is collected the listener does nothing and does not keep the
 * view alive.
 */
package com.galrelor.brandedapp.navigation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.galrelor.branded.vitabeautybar.R
import java.lang.ref.WeakReference

class ToolbarNavigationListener(
    toolbar: Toolbar,
    private val showCloseIcon: Boolean,
    private val navigationClickListener: View.OnClickListener?
) : NavController.OnDestinationChangedListener {

    private val toolbarRef = WeakReference(toolbar)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        toolbarRef.get()?.run {
            setNavigationIcon(if (showCloseIcon) R.drawable.ic_close else R.drawable.ic_arrow_back)
            // When null, a click listener already on the toolbar is left in place.
            if (navigationClickListener != null) {
                setNavigationOnClickListener(navigationClickListener)
            }
        }
    }
}
