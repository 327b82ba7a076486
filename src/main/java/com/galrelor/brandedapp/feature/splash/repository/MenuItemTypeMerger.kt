/*
 * Reduces a list of per-location menu item types to one entry whose six flags are the logical OR
 * across the list. The entry is emitted as a one-item stream, or nothing is emitted for an empty
 * list.
 */
package com.galrelor.brandedapp.feature.splash.repository

import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

// Combines the flags of all locations into one entry; -1 marks that it belongs to no single location
internal object MenuItemTypeMerger : Function<List<MenuItemTypeEntity>, ObservableSource<out MenuItemTypeEntity>> {

    override fun apply(list: List<MenuItemTypeEntity>): ObservableSource<out MenuItemTypeEntity> {
        return if (list.isNotEmpty()) {
            var services = false
            var products = false
            var series = false
            var giftCertificates = false
            var contracts = false
            var packages = false
            // Example: one entry with only services true and another with only products true give
            // a merged entry with those two true and the other four false.
            list.forEach {
                services = services || it.services
                products = products || it.products
                series = series || it.series
                giftCertificates = giftCertificates || it.giftCertificates
                contracts = contracts || it.contracts
                packages = packages || it.packages
            }
            Observable.just(
                MenuItemTypeEntity(
                    -1,
                    services,
                    products,
                    series,
                    giftCertificates,
                    contracts,
                    packages
                )
            )
        } else {
            // Emitting nothing lets a concat with take(1) move on to its next source.
            Observable.empty()
        }
    }
}
