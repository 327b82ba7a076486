/*
 * Declares a Room database base type exposing thirteen data-access objects as abstract properties,
 * covering locations, menu groups, menu item types, pricing options and categories, social
 * accounts, staff, alarms, appointments and booking settings. Callers get a concrete instance and
 * read these properties to reach each feature's cached data; subclasses supply the
 * implementations.
 */
package com.galrelor.brandedapp.core.data.cache.db

import androidx.room.RoomDatabase
import com.galrelor.brandedapp.feature.alarms.scheduler.AlarmScheduler
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsDao
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsPricingOptionsDao
import com.galrelor.brandedapp.feature.book.dao.PricingOptionCategoryDao
import com.galrelor.brandedapp.feature.book.dao.PricingOptionDao
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessCache
import com.galrelor.brandedapp.feature.location.cache.dao.LocationCache
import com.galrelor.brandedapp.feature.social.data.SocialMediaAccountCache
import com.galrelor.brandedapp.feature.splash.data.BookingSettingsCache
import com.galrelor.brandedapp.feature.splash.data.MenuItemTypeDao
import com.galrelor.brandedapp.feature.staff.database.dao.StaffDataSource
import com.galrelor.brandedapp.feature.staff.database.dao.StaffPricingOptionDataSource
import com.galrelor.brandedapp.menu.cache.dao.MenuGroupDao

abstract class AppDatabase : RoomDatabase() {
    /**
     * Property names do not follow their types, for example locationDao returns a
     * LocationAccessCache, so look up accessors by type rather than by name.
     */
    abstract val locationDao: LocationAccessCache
    abstract val locationSettingsDao: LocationCache
    abstract val discoveryDao: MenuGroupDao
    abstract val splashDao: MenuItemTypeDao
    abstract val bookingDao: PricingOptionCategoryDao
    abstract val bookingSettingsDao: PricingOptionDao
    abstract val socialDao: SocialMediaAccountCache
    abstract val staffDao: StaffDataSource
    abstract val staffSettingsDao: StaffPricingOptionDataSource
    abstract val alarmDao: AlarmScheduler
    abstract val appointmentDao: AppointmentsDao
    abstract val appointmentSettingsDao: AppointmentsPricingOptionsDao
    abstract val splashSettingsDao: BookingSettingsCache
}
