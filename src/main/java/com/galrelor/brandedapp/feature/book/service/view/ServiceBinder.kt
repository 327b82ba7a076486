/*
 * Turns a pricing option entity into a presentation object and fills a service row from a pricing
 * option view. toPresentation collapses equal minimum and maximum values into single duration and
 * price values, and keeps them as ranges otherwise. bindTo writes the name, a details line made
 * from formatted duration and price, and a button label chosen from menuActionType. Its click
 * callback receives the option id and the raw action.
 */
package com.galrelor.brandedapp.feature.book.service.view

import android.widget.Button
import android.widget.TextView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.common.ui.view.setOnDebounceClick
import com.galrelor.brandedapp.feature.book.entity.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.view.BookPricingOptionView
import com.galrelor.brandedapp.feature.book.view.DurationView
import com.galrelor.brandedapp.feature.book.view.PriceView
import com.galrelor.brandedapp.feature.book.view.PricingOptionView

fun PricingOptionEntity.toPresentation(): BookPricingOptionView {
    // Equal bounds give a single value: minimum 30 and maximum 30 gives SingleDurationView(30),
    // while 30 and 60 gives RangeDurationView(30, 60).
    val duration = if (minimumDuration == maximumDuration) {
        DurationView.SingleDurationView(minimumDuration)
    } else {
        DurationView.RangeDurationView(minimumDuration, maximumDuration)
    }

    val price = if (minimumPrice == maximumPrice) {
        PriceView.SinglePricingView(minimumPrice)
    } else {
        PriceView.RangePricingView(minimumPrice, maximumPrice)
    }

    return BookPricingOptionView(
        pricingOptionId = id,
        itemName = name,
        duration = duration,
        price = price,
        menuActionType = menuActionType
    )
}

fun PricingOptionView.bindTo(
    serviceName: TextView,
    serviceDetails: TextView,
    bookButton: Button,
    onBookClicked: (pricingOptionId: Long, action: String?) -> Unit
) {

    serviceName.text = itemName

    // Both parts are formatted with the details label's context, so they resolve against the same
    // resources as the string they are placed into.
    val formattedDuration = duration.format(serviceDetails.context)
    val formattedPrice = price.format(serviceDetails.context)

    // The pricing_option_length_price format receives duration first and price second.
    serviceDetails.text = serviceDetails.context.getString(
        R.string.pricing_option_length_price, formattedDuration, formattedPrice
    )

    bookButton.text = menuActionType

    // fallback to default when [menuActionType] isn't present
    val bookButtonText = bookButton.context.run {
        // Matching ignores case, so "CALL" and "Call" both choose the call label, and any other
        // value or null uses book_an_appointment.
        menuActionType?.let { action ->
            when {
                action.equals("call", ignoreCase = true) -> {
                    getString(R.string.appointment_call_to_book)
                }
                action.equals("book", ignoreCase = true) -> {
                    getString(R.string.book_an_appointment)
                }
                action.equals("request", ignoreCase = true) -> {
                    getString(R.string.pricing_option_request_to_book)
                }
                else -> {
                    getString(R.string.book_an_appointment)
                }
            }
        } ?: getString(R.string.book_an_appointment)
    }

    bookButton.text = bookButtonText

    // The callback gets the original menuActionType, which may be null or mixed-case, not the
    // resolved button label.
    bookButton.setOnDebounceClick {
        onBookClicked.invoke(pricingOptionId, menuActionType)
    }
}
