/*
 * Builds a StaffPricingOptionEntity from a remote Treatment for one employee, preferring that
 * employee's entry in employeeTreatments over the treatment defaults for duration and price. A
 * missing name, description, category or subcategory gets a placeholder value. A missing duration,
 * currency code or price amount throws IllegalStateException, so callers must expect failure on
 * incomplete treatments.
 */
package com.galrelor.brandedapp.feature.staff.data.remote.mapper

import com.galrelor.brandedapp.core.domain.PriceEntity
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.book.data.remote.mapper.toPricingOptionCategory
import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity
import com.galrelor.brandedapp.feature.staff.entity.StaffPricingOptionEntity
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel
import org.threeten.bp.Duration
import java.util.Currency

object TreatmentMapper {
    fun toStaffService(
        treatment: Treatment?,
        locationId: Long,
        employeeId: Int,
        menuGroupItemId: Long,
        menuActionType: String?,
        staffId: Long,
        position: Long,
        menuGroupModel: MenuGroupModel?,
    ): StaffPricingOptionEntity {

        // A null treatment or treatment id gives the id -1 here, though a null treatment still
        // throws below when the duration is looked up.
        val serviceId = treatment?.treatmentId?.toLong() ?: -1
        val name = treatment?.name.orEmpty()
        val description = treatment?.description.orEmpty()

        // The employee's own duration and price take precedence over the treatment's defaults.
        val duration = treatment?.employeeTreatments?.find { it.employeeId == employeeId }?.totalDuration
            ?: treatment?.treatmentDuration
            ?: throw IllegalStateException("No suitable TotalDuration found")

        val price = treatment?.price
        // The currency code is checked before the amount, so a treatment missing both reports the
        // currency error.
        val currencyCode = price?.currencyCode ?: throw IllegalStateException("No suitable CurrencyCode found")
        // Example: if the entry for employee 7 has requestedPrice 45 and the treatment amount is
        // 50, the result is 45. Without a matching entry, or with a null requestedPrice, it falls
        // back to 50.
        val amount = treatment?.employeeTreatments?.find { it.employeeId == employeeId }?.requestedPrice ?: price?.amount
        ?: throw IllegalStateException("No suitable Price found")
        val servicePriceEntity = PriceEntity(
            price = amount.toBigDecimal(),
            currency = Currency.getInstance(currencyCode)
        )

        val category =
            menuGroupModel?.toPricingOptionCategory(locationId)
        val subcategory = treatment?.subCategory?.toPricingOptionCategory(locationId)
        val allowCustomersToBookOnline = treatment?.allowCustomersToBookOnline ?: false

        return StaffPricingOptionEntity(
            id = serviceId,
            staffId = staffId,
            name = name,
            description = description,
            duration = Duration.ofMinutes(duration.toLong()),
            price = servicePriceEntity,
            parentCategory = category ?: CategoryOptionEntity(-1, locationId, "", 0),
            parentSubCategory = subcategory ?: CategoryOptionEntity(-1, locationId, "", 0),
            bookableOnline = allowCustomersToBookOnline,
            position = position,
            menuGroupItemId = menuGroupItemId,
            menuActionType = menuActionType
        )
    }
}
