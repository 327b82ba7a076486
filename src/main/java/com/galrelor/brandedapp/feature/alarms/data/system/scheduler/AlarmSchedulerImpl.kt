package com.galrelor.brandedapp.feature.alarms.data.system.scheduler

import com.galrelor.brandedapp.feature.alarms.pending.manager.AlarmManagerScheduler

/**
 * The AlarmManager-backed scheduler under the name the DI factories use.
 */
typealias AlarmSchedulerImpl = AlarmManagerScheduler
