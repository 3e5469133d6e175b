/*
 * Shows a dialog with a slider for strength, shown as a percent and shared through the
 * activity-scoped HomeViewModel. The slider and label first show currentStrength. The strength
 * LiveData then refreshes the label and stores each non-null value in currentStrength. Slider
 * moves go to onStrengthChanged as rounded integers.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.DialogFragment
import com.peltemex.imagaine.R
import databinding.StrengthDialogBinding
import home.HomeViewModel
import kotlin.math.roundToInt

class StrengthDialog : DialogFragment() {
    private lateinit var binding : StrengthDialogBinding
    /**
     * Obtained from the host activity, so strength values persist across dialog instances.
     */
    private val sharedVM : HomeViewModel by activityViewModels()

    companion object {

        fun newInstance() = StrengthDialog()

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = layoutInflater.inflate(R.layout.fragment_strength_dialog,container,false)
        binding = StrengthDialogBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before addOnChangeListener, so the seeding does not trigger onStrengthChanged.
        binding.imageStrength.value = sharedVM.currentStrength.toFloat()
        binding.strengthTxt.text = sharedVM.currentStrength.toString() + "%"

        // Storing the value keeps currentStrength in step with the LiveData for the next time the
        // dialog opens.
        sharedVM.strength.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.strengthTxt.text = it.toString() + "%"
                sharedVM.currentStrength = it
            }
        }
        // Example: a slider value of 70.5 becomes 71.
        binding.imageStrength.addOnChangeListener { _, value, _ ->

            sharedVM.onStrengthChanged(value.roundToInt())


        }
    }


}
