/*
 * A colored clickable text span that, when tapped, navigates the book fragment's NavController
 * with the location navigation action.
 */
package com.galrelor.brandedapp.feature.book

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.galrelor.brandedapp.LocationNavActions
import com.galrelor.brandedapp.text.ColoredClickableSpan

class NavigateToLocationSpan internal constructor(
    private val view: TextView, color: Int, private val fragment: BookFragment
) : ColoredClickableSpan(color) {
    override fun onClick(v: View) {
        fragment.findNavController().navigate(
            LocationNavActions.locationNavAction()
        )
    }

}
