/*
 * Models one item inside a menu group and compares items by value: equality and hashing cover all
 * six fields, so two items built from the same data count as equal in lists and sets.
 */
package com.galrelor.brandedapp.menu.domain.model

class MenuGroupItemModel(
    val serviceId: Int = 0,
    val menuActionType: String? = null,
    val id: Int = 0,
    val name: String? = null,
    val position: Long = 0,
    val groupId: Int = 0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is MenuGroupItemModel) {
            return serviceId == other.serviceId
                    && menuActionType == other.menuActionType
                    && id == other.id
                    && name == other.name
                    && position == other.position
                    && groupId == other.groupId
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 hash over the same fields that equals compares, with null
        // strings counted as 0, so equal items always hash alike.
        var result = serviceId
        result = 31 * result + (menuActionType?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        result = 31 * result + groupId
        return result
    }

    override fun toString(): String {
        return "MenuGroupItemEntity(serviceId=$serviceId, menuActionType=$menuActionType, id=$id, name=$name, position=$position, groupId=$groupId)"
    }
}
