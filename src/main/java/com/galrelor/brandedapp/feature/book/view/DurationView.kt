/*
 * Renders a pricing option's duration, either a single value or a minimum to maximum range, as
 * text through Android string resources. Both variants split each Duration into hours and leftover
 * minutes, then format the parts; the range joins two such strings through duration_range.
 */
package com.galrelor.brandedapp.feature.book.view

import android.content.Context
import com.galrelor.branded.vitabeautybar.R
import org.threeten.bp.Duration

sealed class DurationView {

    data class SingleDurationView(val duration: Duration) : DurationView() {
        override fun format(context: Context): String =
            formatDuration(splitHoursAndMinutes(duration), context)
    }

    data class RangeDurationView(
        val minimumDuration: Duration,
        val maximumDuration: Duration
    ) : DurationView() {
        override fun format(context: Context): String = context.getString(
            R.string.duration_range,
            formatDuration(splitHoursAndMinutes(minimumDuration), context),
            formatDuration(splitHoursAndMinutes(maximumDuration), context)
        )
    }

    /**
     * @return string representing in a human readable format the duration or the range of duration
     */
    abstract fun format(context: Context): String


    fun formatDuration(
        hoursAndMinutes: Pair<Int, Int>,
        context: Context
    ): String {
        // A zero value is left out as an empty string
        val hourFormatter = { hour: Int -> if (hour != 0) context.getString(R.string.hour_abbreviation, hour) else "" }
        val minuteFormatter = { minute: Int -> if (minute != 0) context.getString(R.string.minute_abbreviation, minute) else "" }

        // One space always joins the parts, so 45 minutes yields a leading space and a zero
        // duration yields a lone space.
        return "${hourFormatter(hoursAndMinutes.first)} ${minuteFormatter(hoursAndMinutes.second)}"
    }

    /**
     * Minutes are the remainder mod 60, so 150 minutes splits into 2 and 30.
     */
    fun splitHoursAndMinutes(
        duration: Duration
    ): Pair<Int, Int> = duration.toHours().toInt() to (duration.toMinutes() % 60).toInt()

}
