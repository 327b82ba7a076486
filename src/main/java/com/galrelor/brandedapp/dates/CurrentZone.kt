package com.galrelor.brandedapp.dates

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

object CurrentZone {

    /**
     * The system default zone's offset at this instant.
     */
    @JvmStatic
    fun currentOffset(): ZoneOffset = ZoneId.systemDefault().rules.getOffset(Instant.now())
}
