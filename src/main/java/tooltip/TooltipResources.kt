package tooltip

import com.galrelor.branded.vitabeautybar.R

/**
 * Resources the tooltip animations read by id.
 */
object TooltipResources {
    /**
     * How far a tooltip slides while it fades in or out.
     */
    val translationDistance = R.dimen.tooltip_translation_distance
}
