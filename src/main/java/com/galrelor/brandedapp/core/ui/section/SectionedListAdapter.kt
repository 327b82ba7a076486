/*
 * Adapts a SpacerRule into the SectionItemComparator that the common SectionedListAdapter takes,
 * and passes the other arguments through unchanged. Subclasses supply only the view holder logic.
 */
package com.galrelor.brandedapp.core.ui.section

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.common.ui.sections.items.SectionItemComparator
import com.galrelor.brandedapp.core.ui.section.items.Appointment2
import com.galrelor.brandedapp.core.ui.section.items.SpacerRule

/**
 * The sectioned list adapter with sections decided by a [SpacerRule].
 */
abstract class SectionedListAdapter<H : Any, I : Any, D : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<D>,
    headerMapper: Appointment2.Mapper<D, H>,
    itemMapper: Appointment2.Mapper<D, I>,
    spacerRule: SpacerRule<D>
) : com.galrelor.brandedapp.common.ui.sections.SectionedListAdapter<H, I, D, VH>(
    diffCallback,
    headerMapper,
    itemMapper,
    object : SectionItemComparator<D> {
        /**
         * The rule is asked on every call rather than read once, so a rule whose answer changes
         * takes effect on the next check.
         */
        override fun hasSections(): Boolean = spacerRule.isSpacerEnabled()
        /**
         * Delegates directly to the rule with the arguments in the same order.
         */
        override fun isNewSection(firstItem: D, secondItem: D): Boolean = spacerRule.isDifferentSection(firstItem, secondItem)
    }
)
