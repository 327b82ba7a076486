/*
 * Hosts tooltips in the android.R.id.content frame, adding each tooltip layout to fill it
 * completely.
 */
package tooltip.impl

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.tooltip.findParentById

/**
 * The non-null assertion throws if findParentById returns null.
 */
internal class ContentFrameTooltipController(descendant: View) :
    AbstractTooltipController(descendant.findParentById(android.R.id.content)!!) {

    override fun createLayoutParams(viewGroup: ViewGroup): ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
}
