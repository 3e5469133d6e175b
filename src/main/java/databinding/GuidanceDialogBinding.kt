/*
 * Wraps an inflated dialog view, exposing its slider and the label that shows the chosen value;
 * bind accepts any root type and finds both children by id.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.peltemex.imagaine.R

/**
 * View binding for fragment_guidance_dialog.xml.
 */
class GuidanceDialogBinding private constructor(
    val root: View,
    val promptGuidance: Slider,
    val promptValue: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): GuidanceDialogBinding =
            GuidanceDialogBinding(view, view.findViewById(R.id.prompt_guidance), view.findViewById(R.id.prompt_value))
    }
}
