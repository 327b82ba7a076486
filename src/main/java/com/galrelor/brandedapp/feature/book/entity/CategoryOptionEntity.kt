/*
 * A pricing option category; its position is mutable and takes part in equality.
 */
package com.galrelor.brandedapp.feature.book.entity

data class CategoryOptionEntity(
    val id: Long,
    val locationId: Long,
    val name: String,
    var position: Long
)
