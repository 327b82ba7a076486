/*
 * Bundles the io and main-thread RxJava schedulers so callers can substitute others.
 */
package com.galrelor.brandedapp.core.functional

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider(
    val ioScheduler: Scheduler = Schedulers.io(),
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
)
