package com.galrelor.brandedapp.feature.alarms.model

data class CompositeId(
        val domainType: Long,
        val domainSubtype: Long,
        val domainId: Long
) {
    val uri: String = "alarm://" +
            "$domainType" +
            "/$domainSubtype" +
            "/$domainId"
}
