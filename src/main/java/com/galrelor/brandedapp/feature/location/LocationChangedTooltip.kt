/*
 * Lets a tab fragment show a one-off text tooltip while a LiveData flag is true. It must be called
 * once the fragment's view exists, because requireView and viewLifecycleOwner throw before that.
 * One local tooltip reference is shared by the flag observer, the touch-outside handler and the
 * destroy observer. That shared reference keeps at most one tooltip on screen and is cleared when
 * the user dismisses it.
 */
package com.galrelor.brandedapp.feature.location

import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import app.tooltip.Tooltip
import app.tooltip.TooltipBuilder
import app.tooltip.TooltipWithText
import com.galrelor.branded.vitabeautybar.R

/**
 * The "location changed" tooltip of a tab: while [flag] holds, it shows under the view [anchorId], set up by
 * [config], until a tap outside it, which calls [acknowledge] (the view model's reset, which clears the flag). It
 * goes with the tab's view; the flag then stays for the next time.
 */
fun Fragment.observeLocationChangedTooltip(
    flag: LiveData<Boolean>,
    tag: String,
    anchorId: Int,
    config: (TooltipBuilder) -> Unit,
    acknowledge: () -> Unit
) {
    val root = requireView() as ViewGroup
    var tooltip: Tooltip? = null
    flag.observe(viewLifecycleOwner) { changed ->
        // shown in the content frame, which the tab's view is in only once attached
        if (changed) root.doOnAttach {
            // Stops a second true emission from stacking another tooltip while the first is still
            // up. Once it is touched away the reference is null, and a later true shows it again.
            if (tooltip != null) return@doOnAttach
            tooltip = TooltipWithText(R.layout.tooltip_text, R.id.tooltipText, R.string.tooltip_location_changed)
                .withRoot(root, tag).showAt(root.findViewById(anchorId)) { config(this) }
                .dismissOnTouchOutside {
                    tooltip = null
                    acknowledge()
                }
        }
    }
    // Dismisses a tooltip still on screen when the tab's view is destroyed. The touch-outside
    // handler is first given an empty block, because the handler set above is the one that calls
    // acknowledge.
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) tooltip?.dismissOnTouchOutside {}?.dismiss()
    })
}
