/*
 * Validates a menu group query, then fetches its groups from an ItemSource, passing the query's
 * own source together with the whole query.
 */
package com.galrelor.brandedapp.feature.more.menu

import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel
import com.galrelor.brandedapp.menu.domain.query.MenuGroupQuery
import com.galrelor.brandedapp.sources.ItemSource
import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import java.net.SocketTimeoutException

class MenuGroupsProvider(
    private val menuGroupsRepository: ItemSource
) : SuspendableFunction<MenuGroupQuery?, List<MenuGroupModel>> {

    /**
     * This declares SocketTimeoutException for Java callers, though nothing in this body raises it
     * itself.
     */
    @Throws(SocketTimeoutException::class)
    override suspend fun invoke(param: MenuGroupQuery?): List<MenuGroupModel> {
        // Only an empty account name is refused; a null accountName passes, because null == true
        // is false.
        if (param != null && param.accountName?.isEmpty() == true) {
            throw IllegalStateException("Location Not selected")
        }
        // A null query skips the check above and fails here with "Invalid Request".
        return if (param != null) {
            menuGroupsRepository.fetchItems(param.source, param)
        } else {
            throw IllegalStateException("Invalid Request")
        }
    }
}
