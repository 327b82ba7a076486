/*
 * Lists pricing options grouped under category headers, with an optional loading row at the end.
 * The sectioned base adapter takes the raw StaffPricingOptionEntity list and splits it by the
 * spacer rule wherever the parent category id changes. It then uses the two mappers to build a
 * header view from each category and a row view from each option. getItemViewType and
 * onCreateViewHolder turn positions into header, option or footer holders. A book tap on an option
 * row goes to PricingOptionListener with its id and name.
 */
package com.galrelor.brandedapp.feature.staff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.paging.LoadingAdapterDelegate
import com.galrelor.brandedapp.core.ui.section.SectionedListAdapter
import com.galrelor.brandedapp.core.ui.section.items.Appointment2
import com.galrelor.brandedapp.core.ui.section.items.CategoryOptionItem
import com.galrelor.brandedapp.core.ui.section.items.SpacerRule
import com.galrelor.brandedapp.feature.book.service.view.bindTo
import com.galrelor.brandedapp.feature.staff.entity.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.presentation.CategoryOptionView
import com.galrelor.brandedapp.feature.staff.presentation.StaffPricingOptionView
import com.galrelor.brandedapp.feature.staff.presentation.mapping.toPresentation

class StaffPricingAdapter(
    private val clickListener: PricingOptionListener,
    spacerSize: Int
) : SectionedListAdapter<CategoryOptionView, StaffPricingOptionView, StaffPricingOptionEntity, RecyclerView.ViewHolder>(
    optionDiffCallback,
    categoryOptionMapper,
    pricingOptionMapper,
    createSpacerFactory(spacerSize)
) {
    private val loadMoreAdapter = LoadingAdapterDelegate()

    companion object {
        // Options match by id, and entity equality decides whether a matched row has changed.
        private val optionDiffCallback = object : DiffUtil.ItemCallback<StaffPricingOptionEntity>() {
            override fun areItemsTheSame(oldItem: StaffPricingOptionEntity, newItem: StaffPricingOptionEntity) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: StaffPricingOptionEntity, newItem: StaffPricingOptionEntity) = oldItem == newItem
        }

        private val pricingOptionMapper = object : Appointment2.Mapper<
                StaffPricingOptionEntity,
                StaffPricingOptionView
                > {
            override fun map(item: StaffPricingOptionEntity) = item.toPresentation()
        }

        // Builds the header from the option's parent category, so every option in a section yields
        // the same header data.
        private val categoryOptionMapper = object : Appointment2.Mapper<
                StaffPricingOptionEntity,
                CategoryOptionView
                > {
            override fun map(item: StaffPricingOptionEntity) = item.parentCategory.toPresentation()
        }

        // A new section starts wherever the parent category changes
        fun createSpacerFactory(spacerSize: Int): SpacerRule<StaffPricingOptionEntity> =
            object : SpacerRule<StaffPricingOptionEntity> {
                // Sections are always split. For example, parent category ids 3, 3, 5 give one
                // boundary, between the second and third options.
                override fun isSpacerEnabled(): Boolean = true

                override fun isDifferentSection(
                    firstItem: StaffPricingOptionEntity,
                    secondItem: StaffPricingOptionEntity
                ): Boolean =
                    firstItem.parentCategory.id != secondItem.parentCategory.id
            }
    }

    fun setLoadMoreVisible(visible: Boolean) =
        loadMoreAdapter.setLoading(visible, this)

    override fun getItemCount(): Int = super.getItemCount() + loadMoreAdapter.getViewType()

    // 0 is a category header, 1 a pricing option and 2 the loading footer
    override fun getItemViewType(position: Int): Int {
        // The footer check runs first, so the last position is type 2 while loading, even if the
        // sectioned list has an item there. Any other position that holds a CategoryOptionItem is
        // a header, and the rest are options.
        val viewType: Int
        viewType = if (position == itemCount - 1 && loadMoreAdapter.isLoading) {
            2
        } else {
            when (itemAt(position)) {
                is CategoryOptionItem -> 0
                else -> 1
            }
        }
        return viewType
    }

    /**
     * Unknown types fall through to the option row, so only 0 and 2 pick other layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> CategoryHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_header, parent, false)
            )
            2 -> loadMoreAdapter.createViewHolder(parent)
            else -> PricingOptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.staff_pricing_option_item, parent, false)
            )
        }

    /**
     * Dispatches on the holder class rather than the view type, so the footer holder matches
     * neither branch and is not bound here. The casts assume header positions hold a
     * CategoryOptionView and option positions a StaffPricingOptionView, and a mismatch throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryHeaderViewHolder -> holder.bind(itemAt(position) as CategoryOptionView)
            is PricingOptionViewHolder -> holder.bind(itemAt(position) as StaffPricingOptionView, clickListener)
        }
    }

    class CategoryHeaderViewHolder(
        private val headerView: View
    ) : RecyclerView.ViewHolder(headerView) {
        private val titleView: TextView = itemView.findViewById(R.id.headerTitle)

        fun bind(categoryModel: CategoryOptionView) =
            run { titleView.text = categoryModel.name }
    }

    class PricingOptionViewHolder(
        private val rootView: View
    ) : RecyclerView.ViewHolder(rootView) {
        private val nameView: TextView = itemView.findViewById(R.id.pricingOptionName)
        private val lengthAndPriceView: TextView = itemView.findViewById(R.id.lengthAndPrice)
        private val bookButton: Button = itemView.findViewById(R.id.bookAction)

        /**
         * A null name reaches the listener as an empty string, so onBookRequested never gets null.
         */
        fun bind(optionModel: StaffPricingOptionView, clickListener: PricingOptionListener) =
            optionModel.bindTo(
                serviceName = nameView,
                serviceDetails = lengthAndPriceView,
                bookButton = bookButton,
                onBookClicked = { id, name -> clickListener.onBookRequested(id, name.orEmpty()) }
            )
    }

    interface PricingOptionListener {
        fun onBookRequested(id: Long, name: String)
    }
}
