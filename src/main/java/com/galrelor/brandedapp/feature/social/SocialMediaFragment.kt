/*
 * Shows a loading view until the first result of SocialMediaViewModel.socialLinks arrives, then
 * shows either a message or the list of links, rebuilt on every emission. refresh() starts the
 * load after the observer is attached, and taps come back through onItemClick.
 */
package com.galrelor.brandedapp.feature.social

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.common.ui.navigation.setupWithNavControllerTopDestinations
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.social.presentation.SocialMediaItem
import com.galrelor.brandedapp.ui.common.extensions.withTitleRes

/**
 * The social media accounts of the selected location, or the brand's when the location has none
 * (destination socialMediaFragment); a tap opens the account's link.
 */
class SocialMediaFragment : Fragment(R.layout.fragment_social_media), SocialMediaAdapter.OnSocialClickListener {

    private val viewModel: SocialMediaViewModel by lazy(ViewModelLazy(this, null, FragmentOwnerLazy(this), null))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.app_toolbar).apply {
            setupWithNavControllerTopDestinations(findNavController())
            withTitleRes(R.string.social_media_title)
        }
        val list = view.findViewById<RecyclerView>(R.id.socialMediaList)
        list.layoutManager = LinearLayoutManager(view.context)

        viewModel.socialLinks.observe(viewLifecycleOwner) { result ->
            view.findViewById<View>(R.id.socialMediaLoading).visibility = View.GONE
            // Error gives the network error text, an empty Success gives the empty text, and a
            // non-empty Success gives null, which hides the message; for example, a Success with
            // three links hides the message and shows three rows.
            val message = when {
                result is Result.Error -> R.string.generic_network_error
                result is Result.Success && result.data.isEmpty() -> R.string.social_media_empty
                else -> null
            }
            view.findViewById<TextView>(R.id.socialMediaMessage).apply {
                visibility = if (message == null) View.GONE else View.VISIBLE
                message?.let { setText(it) }
            }
            // Builds a new adapter for each emission; an Error passes an empty list, so links from
            // before disappear.
            list.adapter = SocialMediaAdapter((result as? Result.Success)?.data.orEmpty(), this)
        }
        // Runs on every view creation, so coming back to this screen reloads the links.
        viewModel.refresh()
    }

    override fun onItemClick(item: SocialMediaItem) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
    }
}
