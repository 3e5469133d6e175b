/*
 * Wraps an already inflated settings tree, exposing the toolbar, two spinners, three setting rows
 * with their value labels, three upscale labels and two switches. bind keeps the root as a plain
 * View, so it accepts any root type, and it looks up every child once by id.
 */
package databinding

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.peltemex.imagaine.R
import com.peltemex.voiceart.utils.ImagAIneToolBar

/**
 * View binding for fragment_settings.xml.
 */
class FragmentSettingsBinding private constructor(
    val root: View,
    val topToolbar: ImagAIneToolBar,
    val samplerSpinner: Spinner,
    val choose: Spinner,
    val promptGuidanceView: View,
    val promptGuidanceText: TextView,
    val imageStrengthView: View,
    val imageStrengthText: TextView,
    val stepsView: View,
    val stepsText: TextView,
    val upscale1: TextView,
    val upscale2: TextView,
    val upscale3: TextView,
    val negativePrompt: SwitchMaterial,
    val random: SwitchMaterial
) {
    companion object {
        /**
         * Arguments must follow the constructor's order. Many of them share a type (six TextViews,
         * three plain Views, two Spinners, two switches), so a swapped pair still compiles but
         * binds the wrong widget.
         */
        @JvmStatic
        fun bind(view: View): FragmentSettingsBinding = FragmentSettingsBinding(
            view,
            view.findViewById(R.id.top_toolbar),
            view.findViewById(R.id.sampler_spinner),
            view.findViewById(R.id.choose),
            view.findViewById(R.id.prompt_guidance_view),
            view.findViewById(R.id.prompt_guidance_text),
            view.findViewById(R.id.image_strength_view),
            view.findViewById(R.id.image_strength_text),
            view.findViewById(R.id.steps_view),
            view.findViewById(R.id.steps_text),
            view.findViewById(R.id.upscale1),
            view.findViewById(R.id.upscale2),
            view.findViewById(R.id.upscale3),
            view.findViewById(R.id.negative_prompt),
            view.findViewById(R.id.random)
        )
    }
}
