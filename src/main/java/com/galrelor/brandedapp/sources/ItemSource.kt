/*
 * Contract for getting menu groups for a setting and a query, returned directly as a list rather
 * than a stream.
 */
package com.galrelor.brandedapp.sources

import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel
import com.galrelor.brandedapp.menu.domain.query.MenuGroupQuery

interface ItemSource {
    fun fetchItems(setting: Setting, query: MenuGroupQuery): List<MenuGroupModel>
}
