package com.galrelor.brandedapp.shared.ui.list.item

typealias AppointmentItem = com.galrelor.brandedapp.common.ui.list.item.AppointmentItem

typealias CategoryOptionItem = com.galrelor.brandedapp.common.ui.list.item.CategoryOptionItem
