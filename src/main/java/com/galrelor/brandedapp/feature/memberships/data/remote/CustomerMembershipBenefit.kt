/*
 * Holds one benefit as a customer has it, nesting the MembershipBenefit definition along with an
 * optional quantity, charge-date offset and status. JsonClass asks Moshi for a generated adapter,
 * so JSON reading and writing go through that adapter rather than through this class. equals,
 * hashCode and toString are written by hand over all nine fields, so any new field has to be added
 * to all three to keep them consistent.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote

import com.squareup.moshi.JsonClass

import com.galrelor.brandedapp.core.data.remote.LookupOption

@JsonClass(generateAdapter = true)
class CustomerMembershipBenefit(
    val id: Long,
    val customerMembershipId: Long,
    val levelName: String,
    val expired: Boolean,
    val unlimited: Boolean,
    val membershipBenefit: MembershipBenefit,
    val availableQuantity: Int?,
    val nextChargeDateOffset: String?,
    val status: LookupOption?
) {

    /**
     * Labels each value with its JSON key, such as IsExpired, rather than its Kotlin property
     * name, and embeds MembershipBenefit's own toString text.
     */
    override fun toString(): String {
        return "CustomerMembershipBenefit(ID=$id, CustomerMembershipID=$customerMembershipId, " +
                "LevelName=$levelName, IsExpired=$expired, IsUnlimited=$unlimited, " +
                "MembershipBenefit=$membershipBenefit, " +
                "AvailableQuantity=$availableQuantity, NextChargeDateOffset=$nextChargeDateOffset, " +
                "Status=$status)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is CustomerMembershipBenefit &&
            id == other.id &&
            customerMembershipId == other.customerMembershipId &&
            levelName == other.levelName &&
            expired == other.expired &&
            unlimited == other.unlimited &&
            membershipBenefit == other.membershipBenefit &&
            availableQuantity == other.availableQuantity &&
            nextChargeDateOffset == other.nextChargeDateOffset &&
            status == other.status
    }

    /**
     * Folds each field into a running value multiplied by 31 at each step; nullable fields add 0
     * when null, and booleans add 1 or 0, so expired=true and unlimited=false add 1 and then 0 at
     * their steps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + customerMembershipId.hashCode()
        result = 31 * result + levelName.hashCode()
        result = 31 * result + (if (expired) 1 else 0)
        result = 31 * result + (if (unlimited) 1 else 0)
        result = 31 * result + membershipBenefit.hashCode()
        result = 31 * result + (availableQuantity?.hashCode() ?: 0)
        result = 31 * result + (nextChargeDateOffset?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }
}
