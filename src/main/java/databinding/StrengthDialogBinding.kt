/*
 * Wraps an inflated dialog view, exposing its slider and the text label beside it; bind accepts
 * any root type and finds both views by id.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.peltemex.imagaine.R

/**
 * View binding for fragment_strength_dialog.xml.
 */
class StrengthDialogBinding private constructor(
    val root: View,
    val imageStrength: Slider,
    val strengthTxt: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): StrengthDialogBinding =
            StrengthDialogBinding(view, view.findViewById(R.id.image_strength), view.findViewById(R.id.strength_txt))
    }
}
