/*
 * Wraps an inflated dialog view holding a slider and its value label; bind accepts any root type
 * and looks both children up by id once.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.peltemex.imagaine.R

/**
 * View binding for fragment_steps_dialog.xml.
 */
class StepsDialogBinding private constructor(
    val root: View,
    val imageSteps: Slider,
    val stepValue: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): StepsDialogBinding =
            StepsDialogBinding(view, view.findViewById(R.id.image_steps), view.findViewById(R.id.step_value))
    }
}
