/*
 * Describes a benefit tied to a membership level: its ids and name, an optional expiration type,
 * days until expiry and free item quantity, and whether it is unlimited. JsonClass has Moshi
 * generate its adapter, which the CustomerMembershipBenefit adapter fetches to read the nested
 * object. equals, hashCode and toString are hand-written over all seven fields and compare
 * nullable values by content.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MembershipBenefit(
    val id: Long,
    val membershipLevelId: Long,
    val name: String,
    val expirationTypeId: Int?,
    val daysTillExpiration: Int?,
    val unlimited: Boolean,
    val freeItemQuantity: Int?
) {

    /**
     * Uses JSON-style labels such as ExpirationTypeID; CustomerMembershipBenefit's toString
     * includes this text.
     */
    override fun toString(): String {
        return "MembershipBenefit(ID=$id, MembershipLevelID=$membershipLevelId, " +
                "Name=$name, ExpirationTypeID=$expirationTypeId, " +
                "DaysTillExpiration=$daysTillExpiration, IsUnlimited=$unlimited, " +
                "FreeItemQuantity=$freeItemQuantity)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is MembershipBenefit &&
            id == other.id &&
            membershipLevelId == other.membershipLevelId &&
            name == other.name &&
            expirationTypeId == other.expirationTypeId &&
            daysTillExpiration == other.daysTillExpiration &&
            unlimited == other.unlimited &&
            freeItemQuantity == other.freeItemQuantity
    }

    /**
     * Uses the same fold by 31 as CustomerMembershipBenefit; a null freeItemQuantity and a value
     * of 0 both add 0, since Int 0 hashes to 0, but equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + membershipLevelId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (expirationTypeId?.hashCode() ?: 0)
        result = 31 * result + (daysTillExpiration?.hashCode() ?: 0)
        result = 31 * result + (if (unlimited) 1 else 0)
        result = 31 * result + (freeItemQuantity?.hashCode() ?: 0)
        return result
    }
}
