/*
 * Declares a suspend fetch that turns an optional setting and source id into social media
 * entities.
 */
package com.galrelor.brandedapp.feature.social.repository2

import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity

interface SocialMediaAccountsSource {
    suspend fun fetchAccounts(setting: Setting?, sourceId: String?): List<SocialMediaEntity>
}
