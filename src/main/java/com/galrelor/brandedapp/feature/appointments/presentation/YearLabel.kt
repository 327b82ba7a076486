package com.galrelor.brandedapp.feature.appointments.presentation

import com.galrelor.brandedapp.common.ui.adapter.item.HeaderItem

/**
 * The year header of the appointments list.
 */
data class YearLabel(val year: Int, val text: String) : HeaderItem
