/*
 * Holds one buying option's display data together with the action to run when it is picked.
 */
package com.galrelor.brandedapp.feature.more.buyingoptions

import android.content.Context

data class BuyingOptionsView(
    val id: Int,
    val name: String,
    val title: String?,
    val position: Long,
    val description: String?,
    val iconType: String?,
    val sectionId: String,
    val selectionAction: (Context) -> Unit
)
