package com.galrelor.brandedapp.feature.appointments

import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity
import com.galrelor.brandedapp.feature.alarms.diffparams.GetAlarmDiffParam

fun List<AlarmEntity>.toGetAlarmDiffParam(): GetAlarmDiffParam {
    // Every param built here carries domainType 1, whatever the alarms hold.
    return GetAlarmDiffParam(domainType = 1, alarms = this)
}
