package com.galrelor.brandedapp.core.data.request

import com.galrelor.brandedapp.core.domain.setting.Setting

/**
 * How a request picks between cache and network, in terms of [Setting].
 */
object RequestPolicy {
    /**
     * No setting: the repository's own choice (cache first, network when stale or empty).
     */
    val Default: Setting? = null
}
