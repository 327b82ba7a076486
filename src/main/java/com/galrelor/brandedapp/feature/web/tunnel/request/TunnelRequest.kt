/*
 * Bundles the tunnel client, requested user type and task id that the handler answers.
 */
package com.galrelor.brandedapp.feature.web.tunnel.request

import com.galrelor.brandedapp.feature.web.url.UserType
import com.galrelor.brandedapp.feature.web.remote.tunnel.Cf2Tunnel

class TunnelRequest(val client: Cf2Tunnel, val request: UserType, val taskId: String)
