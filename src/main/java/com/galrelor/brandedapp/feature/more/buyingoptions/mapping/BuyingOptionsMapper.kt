/*
 * Builds a BuyingOptionsView from a MenuGroupModel by copying its fields in order and attaching
 * the given callback, which the adapter runs on click.
 */
package com.galrelor.brandedapp.feature.more.buyingoptions.mapping

import android.content.Context
import com.galrelor.brandedapp.feature.more.buyingoptions.BuyingOptionsView
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel

fun MenuGroupModel.toPresentation(selectionAction: (Context) -> Unit): BuyingOptionsView =
    BuyingOptionsView(
        id,
        name,
        title,
        position,
        description,
        iconType,
        sectionId,
        selectionAction
    )
