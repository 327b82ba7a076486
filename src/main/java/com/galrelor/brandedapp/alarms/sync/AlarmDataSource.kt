/*
 * Declares a suspending lookup of membership benefit records between two millisecond times.
 */
package com.galrelor.brandedapp.alarms.sync

import com.galrelor.brandedapp.modules.memberships.model.CustomerMembershipBenefitEntity

interface AlarmDataSource {

    suspend fun getAlarmsBetween(startMs: Long, endMs: Long): List<CustomerMembershipBenefitEntity>

}
