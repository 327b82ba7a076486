/*
 * Holds display-ready strings for one social media account, plus a drawable resource id.
 */
package com.galrelor.brandedapp.feature.social.presentation

import androidx.annotation.DrawableRes

class SocialMediaItem(
    val name: String,
    val link: String,
    val profileName: String,
    @DrawableRes val iconRes: Int
)
