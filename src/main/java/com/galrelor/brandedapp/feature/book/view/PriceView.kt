/*
 * Renders a pricing option's price, either a single amount or a minimum to maximum range, as text
 * using formatPrice.
 */
package com.galrelor.brandedapp.feature.book.view

import android.content.Context
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.domain.PriceEntity
import com.galrelor.brandedapp.core.util.price.formatPrice

sealed class PriceView {

    data class SinglePricingView(val price: PriceEntity) : PriceView() {
        /**
         * The context goes unused here; only the range needs string resources.
         */
        override fun format(context: Context): String = formatPrice(price)
    }

    data class RangePricingView(
        val minimumPrice: PriceEntity,
        val maximumPrice: PriceEntity
    ) : PriceView() {
        /**
         * Both ends are formatted separately and inserted into the price_range resource string.
         */
        override fun format(context: Context): String = context.getString(
            R.string.price_range,
            formatPrice(minimumPrice),
            formatPrice(maximumPrice)
        )
    }

    /**
     * @return string representing in a human readable format the price or the range of price
     */
    abstract fun format(context: Context): String


}
