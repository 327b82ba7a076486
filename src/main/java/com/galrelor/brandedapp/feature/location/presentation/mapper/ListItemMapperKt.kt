package com.galrelor.brandedapp.feature.location.presentation.mapper

import com.galrelor.brandedapp.feature.location.distance.StateEntity
import com.galrelor.brandedapp.feature.location.view.CategoryLocationView

/**
 * Conversions for [StateEntity].
 */
fun StateEntity.toPresentation() =
    CategoryLocationView(fullName.hashCode().toLong(), fullName)
