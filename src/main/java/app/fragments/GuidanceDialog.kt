/*
 * Shows a dialog with a slider for the guidance scale, kept in step with the activity-scoped
 * HomeViewModel. The view is inflated and bound first. The slider and its percent label are then
 * seeded from currentGuidanceScale. After that, the dialog observes guidanceScale and forwards
 * rounded slider moves to the view model.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.DialogFragment
import com.peltemex.imagaine.R
import databinding.GuidanceDialogBinding
import home.HomeViewModel
import kotlin.math.roundToInt

class GuidanceDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: GuidanceDialogBinding
    /**
     * Scoped to the host activity, so this dialog shares one view model instance with it, and
     * values outlive each dialog.
     */
    private val sharedVM: HomeViewModel by activityViewModels()

    companion object {
        fun newInstance() = GuidanceDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = layoutInflater.inflate(R.layout.fragment_guidance_dialog,container,false)
        binding = GuidanceDialogBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value is seeded before the change listener is attached, so this assignment does not
        // call onGuidanceScaleChanged.
        binding.promptGuidance?.value = sharedVM.currentGuidanceScale.toFloat()
        binding.promptValue?.text = sharedVM.currentGuidanceScale.toString() + "%"

        // Null emissions are skipped. Each non-null value also updates currentGuidanceScale, so
        // the next dialog opens at the latest scale.
        sharedVM.guidanceScale.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.promptValue?.text = it.toString() + "%"
                sharedVM.currentGuidanceScale = it
            }
        }
        // The slider reports a Float; roundToInt turns 42.5 into 43 and 42.4 into 42.
        binding.promptGuidance.addOnChangeListener { _, value, _ ->

            sharedVM.onGuidanceScaleChanged(value.roundToInt())


        }
    }
}
