/*
 * Renders a list of setting items as two row kinds: a banner for the global item and a row with a
 * switch for each channel. submitState stores whether channels are managed by the system before
 * submitting the list. In that mode a row tap reports onChannelClicked and touches on the switch
 * go to the row. Otherwise a row tap toggles the switch, whose listener reports onChannelToggled.
 * Channel holders read the flag once when they are created, not on each bind.
 */
package com.galrelor.brandedapp.feature.notifications

import android.annotation.SuppressLint
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.text.ColoredUnderlineSpan
import com.galrelor.brandedapp.common.ui.text.addLinkStyle
import com.galrelor.brandedapp.common.ui.view.setOnDebounceClick
import com.galrelor.brandedapp.feature.notifications.domain.GlobalNotificationSetting
import com.galrelor.brandedapp.feature.notifications.domain.NotificationChannelEntity
import com.galrelor.brandedapp.feature.notifications.domain.NotificationStatus
import com.galrelor.brandedapp.feature.notifications.domain.SettingItem
import com.galrelor.brandedapp.feature.notifications.domain.usecase.NotificationSettingsResult
import com.galrelor.brandedapp.notifications.ItemNotificationsChannelBinding
import com.galrelor.brandedapp.notifications.ItemNotificationsGlobalDisabledBinding

class NotificationsAdapter(private val clickListener: ClickListener) :
    ListAdapter<SettingItem, NotificationsAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Stays false until the first submitState, so holders created before then use the toggle
     * behaviour.
     */
    private var globalEnabled: Boolean = false

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the layout id returned by getItemViewType, so these branches must stay
        // in step with that method.
        return when (viewType) {
            R.layout.item_notifications_channel -> ViewHolder.ChannelViewHolder(
                parent,
                inflater,
                clickListener,
                globalEnabled
            )
            R.layout.item_notifications_global_disabled -> ViewHolder.GlobalDisabledViewHolder(
                parent,
                inflater,
                clickListener
            )
            else -> throw IllegalStateException("Unsupported viewType")
        }
    }

    fun submitState(result: NotificationSettingsResult) {
        // Set before submitList so holders created while the new list is laid out get the new
        // value.
        globalEnabled = result.channelsManagedBySystem
        submitList(result.settings)
    }

    override fun getItemViewType(position: Int): Int {

        // Any item that is not the global setting is drawn as a channel row, which later casts it
        // to NotificationChannelEntity.
        return when (getItem(position)) {
            is GlobalNotificationSetting -> R.layout.item_notifications_global_disabled
            else -> R.layout.item_notifications_channel
        }
    }

    sealed class ViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind; the item getter throws if read earlier. The click listeners
         * set up in init only read it when clicked, which happens after a bind.
         */
        private var boundItem: SettingItem? = null

        protected val item: SettingItem
            get() = boundItem!!

        fun bind(item: SettingItem) {
            boundItem = item
            bindItem()
        }

        protected abstract fun bindItem()

        class ChannelViewHolder(
            private val binding: ItemNotificationsChannelBinding,
            private val clickListener: ClickListener,
            private val globalEnabled: Boolean
        ) : ViewHolder(binding) {

            // The cast is evaluated on every access, so it always refers to the currently bound
            // item. It holds because this holder is only created for the channel view type.
            private val channel get() = item as NotificationChannelEntity

            // Built once per holder; because it reads channel when called, it reports whichever
            // item the holder is bound to at that moment.
            private val toggleListener: (CompoundButton, Boolean) -> Unit =
                { _, newState -> clickListener.onChannelToggled(channel, newState) }

            init {
                binding.root.setOnDebounceClick {
                    if (globalEnabled) {
                        clickListener.onChannelClicked(channel)
                    } else {
                        binding.channelCheckbox.toggle()
                    }
                }
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun bindItem() {
                binding.channelName.text = channel.name
                binding.channelDescription.text = channel.description
                // The listener is cleared before isChecked is set, so restoring the state of a
                // recycled row does not fire onChannelToggled.
                binding.channelCheckbox.setOnCheckedChangeListener(null)
                binding.channelCheckbox.isChecked = !isChannelBlocked()

                // globalEnabled is fixed for the holder's life, so only one of these two listeners
                // is ever installed on its switch. Returning true consumes the touch, so the
                // switch never flips itself.
                if (globalEnabled) {
                    // Forward touches on the switch to the row so the row's click handling applies
                    binding.channelCheckbox.setOnTouchListener { _, e ->
                        binding.rootLayout.onTouchEvent(e)
                        true
                    }
                } else {
                    binding.channelCheckbox.setOnCheckedChangeListener(toggleListener)
                }

                // For example, an AppDisabledStatus channel shows unchecked at 0.6 alpha with the
                // row disabled, while any other blocked status shows unchecked at full opacity and
                // stays enabled.
                val alpha = when (isGlobalBlocked()) {
                    true -> 0.6f
                    false -> 1.0f
                }
                binding.rootLayout.alpha = alpha
                binding.rootLayout.isEnabled = !isGlobalBlocked()
            }

            // True for every BlockedStatus subtype, including AppDisabledStatus, so a globally
            // blocked channel is also shown unchecked.
            private fun isChannelBlocked(): Boolean =
                channel.status is NotificationStatus.BlockedStatus
            private fun isGlobalBlocked(): Boolean =
                channel.status is NotificationStatus.BlockedStatus.AppDisabledStatus

            // Inflates without attaching to the parent, because RecyclerView attaches item views
            // itself.
            constructor(
                parent: ViewGroup,
                inflater: LayoutInflater,
                clickListener: ClickListener,
                globalEnabled: Boolean
            ) : this(
                ItemNotificationsChannelBinding.inflate(inflater, parent, false),
                clickListener,
                globalEnabled
            )

        }

        class GlobalDisabledViewHolder(
            private val binding: ItemNotificationsGlobalDisabledBinding,
            private val clickListener: ClickListener
        ) : ViewHolder(binding) {

            init {
                binding.root.setOnDebounceClick { clickListener.onGlobalDisabledClicked() }
            }

            override fun bindItem() {
                // Needed so the clickable spans in the message respond to taps.
                binding.textView.movementMethod = LinkMovementMethod.getInstance()
                // The string resource must contain styling markup; otherwise getText returns a
                // plain String and this cast throws.
                val spannedString = binding.textView.resources.getText(R.string.notifications_disabled_message) as SpannedString
                val linkStyle = ColoredUnderlineSpan(binding.textView.context.getColor(R.color.linksColor))
                binding.textView.text = addLinkStyle(spannedString, linkStyle)
            }

            constructor(
                parent: ViewGroup,
                inflater: LayoutInflater,
                clickListener: ClickListener
            ) : this(
                ItemNotificationsGlobalDisabledBinding.inflate(inflater, parent, false),
                clickListener
            )
        }
    }

    /**
     * Callbacks from rows to the host; the adapter decides which one a tap produces from its
     * global-enabled flag.
     */
    interface ClickListener {
        fun onGlobalDisabledClicked()
        fun onChannelToggled(channel: NotificationChannelEntity, newState: Boolean)
        fun onChannelClicked(channel: NotificationChannelEntity)
    }

    class DiffCallback : DiffUtil.ItemCallback<SettingItem>() {
        /**
         * A channel that keeps its id but changes status counts as the same item with changed
         * contents, so DiffUtil rebinds its existing row.
         */
        override fun areContentsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Channels match on id alone; any two global items match. There is no else branch
         * because these two types cover every SettingItem.
         */
        override fun areItemsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean {
            return when (oldItem) {
                is NotificationChannelEntity ->
                    newItem is NotificationChannelEntity && newItem.id == oldItem.id
                is GlobalNotificationSetting ->
                    newItem is GlobalNotificationSetting
            }
        }
    }
}
