package com.galrelor.brandedapp.feature.alarms.diffparams

import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity

/**
 * Parameters used for getting diffs between the alarms stored for the specified domain and the passed alarms
 *
 * param domainType  the domain for the stored alarms to compare with
 * param alarms the alarms to compare with the stored alarms for the given domain
 */
data class GetAlarmDiffParam(val domainType: Long, val alarms: List<AlarmEntity>)
