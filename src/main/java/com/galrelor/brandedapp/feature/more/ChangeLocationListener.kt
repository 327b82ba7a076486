/*
 * Logs a change-location breadcrumb on click, then opens ChooseLocationActivity from the More
 * fragment using the layout's context.
 */
package com.galrelor.brandedapp.feature.more

import android.view.View
import android.widget.FrameLayout
import com.galrelor.brandedapp.core.analytics.newrelic.BreadcrumbLogger
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity

internal class ChangeLocationListener(private val layout: FrameLayout, private val moreFragment: MoreFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        BreadcrumbLogger.logEvent("Change Location", "change-location", "more-menu", "select", "started")
        val context = layout.context
        // The breadcrumb is logged even when the layout has no context; in that case nothing is
        // started.
        context?.let {
            val intent = ChooseLocationActivity.createIntent(context)
            moreFragment.startActivity(intent)
        }
    }
}
