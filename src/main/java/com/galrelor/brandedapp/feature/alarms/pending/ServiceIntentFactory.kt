/*
 * Builds a ServiceIntentProxy for a given alarm entity of type T.
 */
package com.galrelor.brandedapp.feature.alarms.pending

import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity

interface ServiceIntentFactory<T: AlarmEntity> {
    fun createProxy(entity: T): ServiceIntentProxy<T>
}
