/*
 * Shows a dialog with a slider for the step count, backed by the activity-scoped HomeViewModel.
 * The slider and its label start from currentSteps. The steps LiveData then drives the label and
 * currentSteps. Each slider move is rounded and passed to onStepsChanged.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.DialogFragment
import com.peltemex.imagaine.R
import databinding.StepsDialogBinding
import home.HomeViewModel
import kotlin.math.roundToInt

class StepsDialog : DialogFragment() {

    /**
     * Set in onCreateView before onViewCreated reads it.
     */
    private lateinit var binding : StepsDialogBinding
    private val sharedVM : HomeViewModel by activityViewModels()

    companion object {

        fun newInstance() = StepsDialog()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_steps_dialog,container,false)
        binding = StepsDialogBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeded before the listener exists, so opening the dialog does not report a change back.
        binding.imageSteps.value = sharedVM.currentSteps.toFloat()
        binding.stepValue.text = sharedVM.currentSteps.toString()

        // The observer follows the view lifecycle, so it stops when the dialog's view is
        // destroyed. Null values leave the label and currentSteps untouched.
        sharedVM.steps.observe(viewLifecycleOwner) {
            if (it!= null) {
                binding.stepValue.text = it.toString()
                sharedVM.currentSteps = it

            }
        }
        // A value of 24.6 is rounded to 25 before being passed on.
        binding.imageSteps.addOnChangeListener { _, value, _ ->

            sharedVM.onStepsChanged(value.roundToInt())


        }
    }


}
