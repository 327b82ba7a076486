/*
 * Maps a domain entity to a SocialMediaItem, turning a null link into an empty string and picking
 * an icon from the account name.
 */
package com.galrelor.brandedapp.feature.social.presentation

import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity

fun SocialMediaEntity.toPresentation() = SocialMediaItem(
    name = name,
    link = link?.toString().orEmpty(),
    profileName = handle,
    iconRes = when (name) {
        "Facebook" -> R.drawable.ic_facebook
        "Twitter" -> R.drawable.ic_twitter
        "Pinterest" -> R.drawable.ic_pinterest
        "Instagram" -> R.drawable.ic_instagram
        else -> 0
    }
)
