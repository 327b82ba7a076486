/*
 * Shows a fixed list of social media entities in a RecyclerView. Each row is inflated from
 * social_media_item. At bind time the entity is converted to its presentation form, and that
 * form's name and icon resource fill the row. Taps are debounced and forwarded to the caller's
 * listener along with that same presentation item.
 */
package com.galrelor.brandedapp.feature.social

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.presentation.SocialMediaItem
import com.galrelor.brandedapp.feature.social.presentation.toPresentation
import com.galrelor.brandedapp.framework.ui.view.setOnDebounceClick

/**
 * The list is used as given, and the adapter offers no way to replace it, so showing different
 * items needs a new adapter.
 */
class SocialMediaAdapter(
    private val items: List<SocialMediaEntity>,
    private val clickListener: OnSocialClickListener
) : RecyclerView.Adapter<SocialMediaAdapter.SocialMediaViewHolder>() {
    interface OnSocialClickListener {
        fun onItemClick(item: SocialMediaItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialMediaViewHolder {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to its parent.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.social_media_item, parent, false)
        return SocialMediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: SocialMediaViewHolder, position: Int) {
        // Conversion to the presentation item runs on each bind rather than once for the whole
        // list.
        holder.bind(items[position].toPresentation(), clickListener)
    }

    override fun getItemCount() = items.size

    class SocialMediaViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.socialName)
        private val icon: ImageView = view.findViewById(R.id.socialIcon)

        fun bind(item: SocialMediaItem, clickListener: OnSocialClickListener) {
            name.text = item.name
            icon.setImageResource(item.iconRes)
            // The click listener is set again on each bind, so a recycled row reports the item it
            // now shows, not the one it showed before.
            itemView.setOnDebounceClick { clickListener.onItemClick(item) }
        }

    }
}
