/*
 * Hosts the social media screen by inflating its layout and handing navigation to the
 * social_media_nav graph with an empty argument bundle.
 */
package com.galrelor.brandedapp.feature.social

import android.os.Bundle
import androidx.navigation.findNavController
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

class SocialMediaActivity: ThemedActivity() {

    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_media)
        // setContentView must run first, because the nav host is looked up by id in the inflated
        // layout.
        findNavController(R.id.socialMediaHostFragment)
            .setGraph(R.navigation.social_media_nav, Bundle())
    }
}
