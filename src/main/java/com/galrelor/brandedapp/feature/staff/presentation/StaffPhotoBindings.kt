/*
 * Binds a staff member's photo into an ImageView using the member's own photoUrl and initials.
 */
package com.galrelor.brandedapp.feature.staff.presentation

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.common.graphics.ImageLoader
import com.galrelor.brandedapp.feature.common.graphics.PhotoUrlModel
import com.galrelor.brandedapp.feature.common.graphics.useDefaultOptions

fun StaffMemberView.bindTo(staffPhoto: ImageView) {
    // picture_default covers the wait, a failed load falls back to a PhotoUrlModel built from the
    // initials, and useDefaultOptions applies before the cross-fade and the final into call.
    ImageLoader.with(staffPhoto.context)
        .load(photoUrl)
        .placeholder(R.drawable.picture_default)
        .error(PhotoUrlModel(staffPhoto.context, initials))
        .useDefaultOptions()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(staffPhoto)
}
