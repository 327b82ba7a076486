/*
 * Carries a failed tunnel request's user type, task id and underlying cause.
 */
package com.galrelor.brandedapp.feature.web.tunnel.error

import com.galrelor.brandedapp.feature.web.url.UserType

class TunnelRequestException constructor(
    val request: UserType,
    val taskId: String,
    val error: Throwable
) :
    Throwable()
