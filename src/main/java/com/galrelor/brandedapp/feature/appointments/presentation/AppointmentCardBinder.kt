/*
 * Fills an appointment card's views from an AppointmentView. bind sets the date label, the time
 * with duration and the location. It then shows either the package name or the service rows.
 * Expanded cards inflate one row per service into the services container. Collapsed cards reuse
 * two fixed rows and show a count of the rest. bindServiceItem fills a single row, addServiceItem
 * inflates a row before binding it, and toRelativeFormat builds the date label.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galrelor.brandedapp.dates.CurrentZone
import com.galrelor.brandedapp.base.common.dates.isToday
import com.galrelor.brandedapp.base.common.dates.isTomorrow
import com.galrelor.brandedapp.feature.book.view.DurationView
import com.galrelor.brandedapp.feature.common.graphics.DrawableUtils
import com.galrelor.brandedapp.feature.common.graphics.StaffPhotoLoader
import com.galrelor.branded.vitabeautybar.R
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import kotlin.math.min

object AppointmentCardBinder {

    /**
     * A null item hides the row and returns. Otherwise the row is made visible again, because the
     * collapsed card's fixed rows may have been hidden by an earlier bind.
     */
    private fun bindServiceItem(
        view: View,
        item: AppointmentItem?,
        hideStaffInfo: Boolean,
        showDivider: Boolean
    ) {
        if (item == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // Despite the name, this holds a Context, and it is used to resolve strings.
        val resources = view.getContext()

        // divider
        val divider = view.findViewById<View>(R.id.divider)
        divider.visibility = if (showDivider) View.VISIBLE else View.GONE

        // service name
        val serviceName = view.findViewById<TextView>(R.id.serviceName)
        serviceName.setText(item.serviceName)

        // staff
        val staffName = view.findViewById<TextView>(R.id.staffName)
        val staffPhoto = view.findViewById<ImageView>(R.id.staffPhoto)
        val staffItem = item.staff
        if (staffItem != null && !hideStaffInfo) {
            // INVISIBLE keeps the photo's space so names stay aligned; GONE below is only for rows
            // with no staff or with staff info hidden.
            if (staffItem.hasNoPhoto()) {
                staffPhoto.visibility = View.INVISIBLE
            } else {
                staffPhoto.visibility = View.VISIBLE
                StaffPhotoLoader.load(staffPhoto, staffItem)
            }

            staffName.visibility = View.VISIBLE
            // The when is used as a value, so it must cover every Staff subtype; a new subtype
            // needs its own branch here.
            val staffItemDisplayName = when (staffItem) {
                is Staff.AnyStaffItem -> view.context.getString(R.string.appointments_any_staff)
                is Staff.FemaleStaffItem -> view.context.getString(R.string.appointments_any_female)
                is Staff.MaleStaffItem -> view.context.getString(R.string.appointments_any_male)
                is Staff.StaffMemberItem -> staffItem.name
            }
            // Every display name, including the any-staff variants, is wrapped in the same
            // with-staff format string.
            val formattedStaffName = resources.getString(
                R.string.appointments_with_staff,
                staffItemDisplayName
            )
            staffName.text = formattedStaffName
        } else {
            staffName.visibility = View.GONE
            staffPhoto.visibility = View.GONE
        }
    }

    /**
     * The row is inflated with attachToRoot false, so it gets the group's layout params but is
     * bound before being added to the group.
     */
    private fun addServiceItem(
        inflater: LayoutInflater,
        group: ViewGroup,
        item: AppointmentItem?,
        hideStaffInfo: Boolean,
        showDivider: Boolean
    ) {
        val view: View =
            inflater.inflate(R.layout.card_appointment_staff_item, group, false)
        bindServiceItem(view, item, hideStaffInfo, showDivider)
        group.addView(view)
    }

    /**
     * hideLocation hides only the location line. expanded hides the date and lists every service
     * instead of at most two.
     */
    fun bind(
        cardView: ViewGroup,
        model: AppointmentView,
        hideLocation: Boolean = false,
        expanded: Boolean = false
    ) {
        val resources = cardView.getContext()
        val inflater = LayoutInflater.from(resources)

        // date
        if (expanded) {
            val date = cardView.findViewById<TextView>(R.id.date)
            date.visibility = View.GONE
        } else {
            val date = cardView.findViewById<TextView>(R.id.date)
            date.visibility = View.VISIBLE

            // format date
            val locDateTime = model.date
            val formattedDate = locDateTime.toRelativeFormat(cardView.getContext())
            date.text = formattedDate
        }

        // duration
        val duration = Duration.between(model.date, model.endDateTime)
        val durationText = DurationView
            .SingleDurationView(duration)
            .format(resources)
            .trim()

        // appointment time
        val time = cardView.findViewById<TextView>(R.id.time)
        val rawTime = resources.resources.getString(
            R.string.appointment_time_and_duration,
            model.time,
            durationText
        )
        time.text = rawTime

        // location
        val location = cardView.findViewById<TextView>(R.id.location)
        location.text = model.location.name
        val drawable = location.compoundDrawables
        // Tints the location's compound drawables with the theme's secondary text colour.
        DrawableUtils.applyTint(drawable, resources, R.attr.secondaryTextColor)
        location.visibility = if (hideLocation) View.GONE else View.VISIBLE

        // items
        val listView = cardView.findViewById<LinearLayout>(R.id.servicesContainer)
        // A non-null package name replaces the service rows and hides the more-items line, so no
        // services are bound in that case.
        if (model.packageName != null) {
            val bookedPackageName = cardView.findViewById<TextView>(R.id.packageName)
            bookedPackageName.text = model.packageName
            listView.visibility = View.GONE

            val bookedPackageView = cardView.findViewById<LinearLayout>(R.id.packageContainer)
            bookedPackageView.visibility = View.VISIBLE

            val moreServicesView = cardView.findViewById<LinearLayout>(R.id.moreItemsContainer)
            moreServicesView.visibility = View.GONE
        } else {
            val bookedPackageView = cardView.findViewById<LinearLayout>(R.id.packageContainer)
            bookedPackageView.visibility = View.GONE
            listView.visibility = View.VISIBLE

            // how much services will be displayed
            val servicesCount =
                if (expanded) model.services.size else min(model.services.size, 2)

            // servicesCount is every service when expanded and at most two when collapsed; with 5
            // services collapsed it is 2.
            if (expanded) {
                // Clearing first stops a repeated bind on the same card from stacking duplicate
                // rows.
                listView.removeAllViews()
                // Every row except the last gets a divider; with 3 services, rows 0 and 1 show one
                // and row 2 does not.
                model.services.forEachIndexed { index, appointment ->
                    addServiceItem(
                        inflater,
                        listView,
                        appointment,
                        model.hideStaffInfo,
                        index < servicesCount - 1
                    )
                }
            } else {
                // With 5 services collapsed, moreCount is 5 − 2 = 3, and the plural string
                // receives 3 both to pick its form and to fill in the number.
                val moreCount = model.services.size - servicesCount
                if (moreCount > 0) {
                    val moreActionView = cardView.findViewById<LinearLayout>(R.id.moreItemsContainer)
                    moreActionView.visibility = View.VISIBLE
                    val moreTxt = cardView.findViewById<TextView>(R.id.moreItems)
                    val moreText = resources.resources.getQuantityString(
                        R.plurals.appointments_more_services,
                        moreCount,
                        moreCount
                    )
                    moreTxt.text = moreText
                } else {
                    val moreActionView = cardView.findViewById<LinearLayout>(R.id.moreItemsContainer)
                    moreActionView.visibility = View.GONE
                }

                val serviceItem1View = listView.findViewById<View>(R.id.service1)
                val serviceItem1 = model.services.getOrNull(0)
                // The first row shows a divider only when a second row follows.
                bindServiceItem(serviceItem1View, serviceItem1, model.hideStaffInfo, servicesCount > 1)

                val serviceItem2View = listView.findViewById<View>(R.id.service2)
                val serviceItem2 = model.services.getOrNull(1)
                // The second row never has a divider; with fewer than two services, getOrNull
                // yields null and the row is hidden.
                bindServiceItem(serviceItem2View, serviceItem2, model.hideStaffInfo, false)
            }
        }
    }

    /**
     * The instant is first moved to the current zone offset, so the day boundaries match the
     * device's clock.
     */
    fun OffsetDateTime.toRelativeFormat(context: Context): String {
        val currentOffset = CurrentZone.currentOffset()
        val dateTime = this.withOffsetSameInstant(currentOffset)
        val dateTimeInMilis = dateTime.toInstant().toEpochMilli()
        // With DAY and WEEK resolutions, DateUtils gives relative wording for near dates; only its
        // first word is used, and only for today or tomorrow.
        val relativeDate = DateUtils.getRelativeDateTimeString(
            context,
            dateTimeInMilis,
            DateUtils.DAY_IN_MILLIS,
            DateUtils.WEEK_IN_MILLIS,
            DateUtils.FORMAT_SHOW_TIME
        ).toString()

        // Format month and day
        var rawTime = DateUtils.formatDateTime(
            context,
            dateTimeInMilis,
            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR
        )
        val weekDay = DateUtils.formatDateTime(
            context,
            dateTimeInMilis,
            DateUtils.FORMAT_SHOW_WEEKDAY
        )
        // The month and day become a suffix preceded by a comma, for example ", Mar 5".
        rawTime = ", $rawTime"
        val res = relativeDate.split(" ")
        val fullDate = res.firstOrNull()
        // The first word is cut at its comma; in an English locale, "Tomorrow, 3:00 PM" yields
        // "Tomorrow".
        val shortDate = fullDate?.substringBefore(',') ?: weekDay
        // isToday and isTomorrow apply to the receiver date. Today or tomorrow gets the relative
        // word, for example "Tomorrow, Mar 5". Other dates get the weekday name, for example
        // "Friday, Mar 8".
        return if (isToday or isTomorrow) {
            shortDate + rawTime
        } else {
            weekDay + rawTime
        }
    }
}
