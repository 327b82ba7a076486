/*
 * Turns a tap on a More-menu buying entry into a web-view launch: invoke delegates to
 * openBuyingOptions, which logs a breadcrumb and then starts WebCf2Activity from the fragment. The
 * entry's pathSegments decide both the logged action and whether the entry opens as a full URL or
 * as a titled path.
 */
package com.galrelor.brandedapp.feature.more

import android.content.Context
import com.galrelor.brandedapp.core.analytics.newrelic.BreadcrumbLogger
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel
import java.util.Locale

/**
 * Opens the buying options of a menu entry in the web view and logs which kind was started.
 */
internal class BuyOptionsClickHandler(private val model: MenuGroupModel, private val moreFragment: MoreFragment) : (Context) -> Unit {
    fun openBuyingOptions(context: Context) {
        // Any path containing "http", in any letter case, is treated as a full URL and logged as
        // the online store.
        if (model.pathSegments.lowercase(Locale.getDefault()).contains("http")) {
            BreadcrumbLogger.logEvent(
                "Buying Options",
                "buying-options",
                "more-menu",
                "online-store",
                "started"
            )
            val intent = WebCf2Activity.createUrlIntent(context, model.name, model.pathSegments)
            moreFragment.startActivity(intent)
        } else {
            // Checks run in order, so a path containing both "membership" and "gift" logs
            // buy-memberships, and a path matching none of them logs plain buy.
            val action = when {
                model.pathSegments.lowercase(Locale.getDefault()).contains("membership") -> "buy-memberships"
                model.pathSegments.lowercase(Locale.getDefault()).contains("series") -> "buy-series"
                model.pathSegments.lowercase(Locale.getDefault()).contains("gift") -> "buy-gift-certificates"
                else -> "buy"
            }
            BreadcrumbLogger.logEvent("Buying Options", "buying-options", "more-menu", action, "started")
            val intent = WebCf2Activity.createTitledPathIntent(context, model.name, model.pathSegments)
            moreFragment.startActivity(intent)
        }
    }

    override fun invoke(context: Context) {
        openBuyingOptions(context)
    }
}
