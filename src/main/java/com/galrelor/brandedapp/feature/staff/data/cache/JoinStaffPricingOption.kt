/*
 * Room query result that pairs one cached staff pricing option with the category rows whose id
 * equals its categoryId. Its freshness comes from the embedded option.
 */
package com.galrelor.brandedapp.feature.staff.data.cache

import androidx.room.Embedded
import androidx.room.Relation
import com.galrelor.brandedapp.core.cache.Identifiable
import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOptionCategory

class JoinStaffPricingOption : Identifiable {
    @Embedded
    lateinit var staffPricingOption: CachedStaffPricingOption

    @Relation(
        parentColumn = "categoryId",
        entityColumn = "id",
    )
    /**
     * Room fills this list for each row, and it is empty rather than null when no category
     * matches.
     */
    lateinit var parentCategory: List<CachedPricingOptionCategory>

    /**
     * Only the option's own timestamp counts, so a change to a category does not change this
     * value.
     */
    override fun getTimestamp(): Long = staffPricingOption.getTimestamp()

    /**
     * Two joins are equal only when both the option and its category list are equal, which keeps
     * this consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JoinStaffPricingOption

        if (staffPricingOption != other.staffPricingOption) return false
        if (parentCategory != other.parentCategory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = staffPricingOption.hashCode()
        result = 31 * result + parentCategory.hashCode()
        return result
    }
}
