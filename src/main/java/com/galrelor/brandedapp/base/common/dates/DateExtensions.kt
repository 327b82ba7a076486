/*
 * Exposes two date checks from another package as OffsetDateTime properties, forwarding through
 * import aliases.
 */
package com.galrelor.brandedapp.base.common.dates

import com.galrelor.brandedapp.dates.isToday as today
import com.galrelor.brandedapp.dates.isTomorrow as tomorrow
import org.threeten.bp.OffsetDateTime

val OffsetDateTime.isToday: Boolean get() = today

val OffsetDateTime.isTomorrow: Boolean get() = tomorrow
