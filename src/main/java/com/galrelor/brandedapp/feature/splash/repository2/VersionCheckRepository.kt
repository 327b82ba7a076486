/*
 * Version check contract returning an Observable stream of results. Because setting has a default
 * and comes before param, callers that omit setting must pass param by name.
 */
package com.galrelor.brandedapp.feature.splash.repository2

import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.splash.entity.VersionCheckEntity
import com.galrelor.brandedapp.feature.splash.param.VersionCheckParam
import io.reactivex.Observable

interface VersionCheckRepository {
    fun checkVersion(setting: Setting? = null, param: VersionCheckParam): Observable<VersionCheckEntity>
}
