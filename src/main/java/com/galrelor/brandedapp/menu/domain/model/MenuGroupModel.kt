/*
 * Models a menu group with its items and compares groups by value across every field, including
 * the item list, which relies on the item model's own equals.
 */
package com.galrelor.brandedapp.menu.domain.model

class MenuGroupModel(
    val id: Int,
    val name: String,
    val title: String?,
    val position: Long,
    val description: String?,
    val iconType: String?,
    val sectionId: String,
    var pathSegments: String = "",
    val menuGroupItems: List<MenuGroupItemModel> = emptyList()) {

    /**
     * List equality compares items pairwise in order, so two groups with the same items in a
     * different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is MenuGroupModel) {
            return id == other.id
                    && name == other.name
                    && title == other.title
                    && position == other.position
                    && description == other.description
                    && iconType == other.iconType
                    && sectionId == other.sectionId
                    && pathSegments == other.pathSegments
                    && menuGroupItems == other.menuGroupItems
        }

        return false
    }

    /**
     * Mixes the same fields as equals with multiplier 31, with null strings counting as 0; because
     * pathSegments is a var, changing it after the group is put in a hashed set or map changes its
     * hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (iconType?.hashCode() ?: 0)
        result = 31 * result + sectionId.hashCode()
        result = 31 * result + pathSegments.hashCode()
        result = 31 * result + menuGroupItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "MenuGroupEntity(id=$id, name=$name, title=$title, position=$position, description=$description, iconType=$iconType, sectionId=$sectionId, pathSegments=$pathSegments, menuGroupItems=$menuGroupItems)"
    }
}
