/*
 * Builds the location selector view and tints its icon, its text and the text's compound drawables
 * from one theme color attribute, which defaults to the toolbar text color.
 */
package com.galrelor.brandedapp.feature.location

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.common.ui.context.resolveColorAttribute
import com.galrelor.brandedapp.feature.common.graphics.DrawableUtils
import kotlinx.android.synthetic.main.view_location_selector.view.*

object LocationSelectorViewFactory {
    private fun inflateSelector(inflater: LayoutInflater, container: ViewGroup): View {
        // Not attached to the container, so the caller adds the returned view itself; the
        // container still supplies the layout params.
        return inflater.inflate(R.layout.view_location_selector, container, false)
    }

    private fun applyTint(view: View, textColorAttribute: Int): View {
        // Compound drawables are tinted from the attribute through DrawableUtils rather than from
        // the resolved color.
        DrawableUtils.tintDrawables(view.locationName.compoundDrawablesRelative, view.context, textColorAttribute)
        val textColor = resolveColorAttribute(view.context, textColorAttribute)
        view.locationIcon.imageTintList = ColorStateList.valueOf(textColor)
        view.locationName.setTextColor(textColor)
        return view
    }

    fun createView(inflater: LayoutInflater, container: ViewGroup, textColorAttribute: Int = R.attr.toolbarTextColor): View {
        return applyTint(inflateSelector(inflater, container), textColorAttribute)
    }
}
