/*
 * Holds the DAO-ready filter, an ISO date string, SQL sort pairs, and a row offset and count for
 * paging.
 */
package com.galrelor.brandedapp.feature.appointments.repository.cache.param

data class GetAppointmentsCacheParam(
        val onlyActive: Boolean,
        val fromEndDate: String,
        val beforeFromEndDate: Boolean,
        val orderBy: List<Pair<String, Boolean>>,
        val offset: Int,
        val count: Int
)
