/*
 * Builds the settings screen for image generation and stores each choice in two places: the
 * activity-scoped HomeViewModel and the AppSettings object. onCreateView inflates the layout and
 * binds it. onViewCreated fills the two spinners, restores the current values from sharedVM and
 * AppSettings, and registers click, spinner, switch and LiveData listeners. onClick then handles
 * the upscale buttons and opens the guidance, strength and steps dialogs. Because binding is set
 * in onCreateView, every later callback depends on that call having run first.
 */
package app.fragments

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.slider.Slider
import com.peltemex.imagaine.R
import com.peltemex.voiceart.utils.ImagAIneToolBar
import databinding.FragmentSettingsBinding
import home.HomeViewModel
import settings.AppSettings

/**
 * Only the click and toolbar roles are registered with views here; both spinners get their own
 * anonymous listeners in onViewCreated instead of this class's onItemSelected.
 */
class SettingsFragment : Fragment(),
    AdapterView.OnItemSelectedListener,
    ImagAIneToolBar.ToolBarListener,
    View.OnClickListener {
    /**
     * Created in onViewCreated with this fragment as owner. sharedVM below is scoped to the
     * activity instead, so its values outlive this fragment and are shared with other fragments of
     * the same activity.
     */
    private lateinit var viewModel: SettingsViewModel
    private val sharedVM: HomeViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsBinding
    private var Sampler: Spinner? = null
    private var Image_Strength: Slider? = null
    private var Img_Strenth_Text: TextView? = null
    private var Seed_text: TextView? = null
    private var guidance_text: TextView? = null
    private var guidance_slider: Slider? = null
    private var Seed_Slider: Slider? = null

    var sampler: Spinner?
        get() = Sampler
        set(sampler) {
            Sampler = sampler
        }

    /**
     * Each of the three helpers gives exactly one upscale button the selected drawable and the
     * other two the plain drawable, loading fresh drawables on each call.
     */
    private fun upscale1selected() {
        binding.upscale1.background =
            ResourcesCompat.getDrawable(resources, R.drawable.selected, null)
        binding.upscale2.background =
            ResourcesCompat.getDrawable(resources, R.drawable.upscale, null)
        binding.upscale3.background =
            ResourcesCompat.getDrawable(resources, R.drawable.upscale, null)
    }

    private fun upscale2selected() {
        binding.upscale2.background =
            ResourcesCompat.getDrawable(resources, R.drawable.selected, null)
        binding.upscale1.background =
            ResourcesCompat.getDrawable(resources, R.drawable.upscale, null)
        binding.upscale3.background =
            ResourcesCompat.getDrawable(resources, R.drawable.upscale, null)
    }

    private fun upscale3selected() {
        binding.upscale3.background =
            ResourcesCompat.getDrawable(resources, R.drawable.selected, null)
        binding.upscale1.background =
            ResourcesCompat.getDrawable(resources, R.drawable.upscale, null)
        binding.upscale2.background =
            ResourcesCompat.getDrawable(resources, R.drawable.upscale, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter. attachToRoot
        // is false because the fragment manager adds the returned view itself.
        val root = layoutInflater.inflate(R.layout.fragment_settings, container, false)
        binding = FragmentSettingsBinding.bind(root)
        return binding.root
    }

    /**
     * Starts at 0, so the first click passes unless the device booted less than 500 ms ago.
     */
    var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        if (v?.id == binding.promptGuidanceView.id) {
            // Ignore clicks that follow the previous one within 500 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return
            }
            // This one timestamp is shared by all three dialog buttons, so a click on any of them
            // blocks the other two for 500 ms as well.
            lastClickTime = SystemClock.elapsedRealtime()
            val dialogFragment = GuidanceDialog()
            // The timestamp is already updated at this point, so a click while detached still
            // starts the 500 ms window even though no dialog is shown.
            val fragmentManager = activity?.supportFragmentManager ?: return
            dialogFragment.show(fragmentManager, "guidanceDialogFragment")
        } else if (v?.id == binding.imageStrengthView.id) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            val dialogFragment = StrengthDialog()
            val fragmentManager = activity?.supportFragmentManager ?: return
            dialogFragment.show(fragmentManager, "strengthDialogFragment")
        } else if (v?.id == binding.stepsView.id) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            val dialogFragment = StepsDialog()
            val fragmentManager = activity?.supportFragmentManager ?: return
            dialogFragment.show(fragmentManager, "stepsDialogFragment")
        } else if (v?.id == binding.upscale1.id) {
            upscale1selected()
            sharedVM.currentUpscaleSize = 1
            AppSettings.upscaling = 1
        } else if (v?.id == binding.upscale2.id) {
            upscale2selected()
            sharedVM.currentUpscaleSize = 2
            AppSettings.upscaling = 2
        } else if (v?.id == binding.upscale3.id) {
            upscale3selected()
            sharedVM.currentUpscaleSize = 4
            AppSettings.upscaling = 4
        }
    }

    /**
     * Returns early for a null parent, a null view or a view that is not visible; otherwise it
     * reads the item without storing it.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (view == null || view.visibility != View.VISIBLE || parent == null) {
            return
        }
        parent.getItemAtPosition(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Forwards to the activity's dispatcher, so it behaves like the system back button; nothing
     * happens when detached.
     */
    override fun onToolBarBackPressed() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The settings, share and upgrade toolbar callbacks do nothing on this screen.
     */
    override fun onSettingsButtonPressed() {
    }

    override fun onShareButtonPressed() {
    }

    override fun onUpgradeButtonPressed() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // These strings must match AppSettings.currentSampler exactly for the restore below.
        // getPosition returns -1 for a value that is not in the array.
        val samplers = arrayOf(
            "lms",
            "euler_an",
            "ddim",
            "pndm",
            "heun",
            "dpms++",
            "k_dpm2"
        )
        // Four entries end in a space, and the listener stores toString(), so
        // AppSettings.currentType holds for example "Pose " with the space. The restore lookup
        // uses that same stored string.
        val types= arrayOf("IMG2IMG","PIX2PIX ","Scribble ","Pose ","Architect ")

        val samplerAdapter = ArrayAdapter(
            requireContext(), R.layout.spinner_item, samplers
        )
        val typeAdapter= ArrayAdapter(
            requireContext(), R.layout.spinner_item, types
        )

        binding.samplerSpinner?.adapter = samplerAdapter
        binding.choose?.adapter= typeAdapter
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        this.binding.topToolbar.setToolBarListener(this)
        binding.promptGuidanceView.setOnClickListener(this)
        binding.imageStrengthView.setOnClickListener(this)
        binding.upscale1.setOnClickListener(this)
        binding.upscale2.setOnClickListener(this)
        binding.upscale3.setOnClickListener(this)
        binding.stepsView.setOnClickListener(this)
        // Labels are filled from sharedVM before the observers attach. Guidance and strength get a
        // "%" suffix, steps do not.
        this.binding.promptGuidanceText.text = sharedVM.currentGuidanceScale.toString() + "%"
        this.binding.imageStrengthText.text = sharedVM.currentStrength.toString() + "%"
        this.binding.stepsText.text = sharedVM.currentSteps.toString()
            this.binding.negativePrompt.isChecked=sharedVM.isNegativePrompt
        this.binding.random?.isChecked=AppSettings.isRandomSeed
        // The selection is set before the listener below is registered. Every later selection is
        // written back to AppSettings.currentSampler by that listener.
        binding.samplerSpinner?.apply {
            setSelection((adapter as ArrayAdapter<String?>).getPosition(AppSettings.currentSampler))
        }

        // Maps the stored size back to a button: 2 selects the second, 4 the third, and any other
        // value, including 1 or 0, the first.
        when (sharedVM.currentUpscaleSize) {
            2 -> upscale2selected()
            4 -> upscale3selected()
            else -> upscale1selected()
        }
        binding.samplerSpinner?.onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val sampler = parent.getItemAtPosition(position).toString()
                // Re-selects the position that was just chosen.
                binding.samplerSpinner.setSelection(position)
                AppSettings.currentSampler=sampler
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
        // Unlike the sampler spinner, this listener is attached before the stored selection is
        // restored below.
        binding.choose.onItemSelectedListener=object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val type = parent.getItemAtPosition(position).toString()
                AppSettings.currentType=type
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        binding.choose.apply {
            setSelection((this.adapter as ArrayAdapter<String>).getPosition(AppSettings.currentType))
        }
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed. LiveData
        // also delivers its current value on registration, which rewrites the label. Null
        // emissions are skipped. Each value updates the label, sharedVM's current field and
        // AppSettings; the two observers below follow the same pattern.
        this.sharedVM.guidanceScale.observe(
            viewLifecycleOwner
        ) { integer: Int? ->
            if (integer != null) {
                this.binding.promptGuidanceText.text = integer.toString() + "%"
                sharedVM.currentGuidanceScale = integer
                AppSettings.guidance=integer
            }
        }
        this.sharedVM.strength.observe(
            viewLifecycleOwner
        ) { integer: Int? ->
            if (integer != null) {
                this.binding.imageStrengthText.text = integer.toString() + "%"
                sharedVM.currentStrength = integer
                AppSettings.strength=integer
            }
        }
        this.sharedVM.steps.observe(
            viewLifecycleOwner
        ) { integer: Int? ->
            if (integer != null) {
                this.binding.stepsText.text = integer.toString()
                sharedVM.currentSteps = integer
                AppSettings.steps=integer
            }
        }
        // Reads button.isChecked rather than the b argument; both carry the new state.
        binding.random.setOnCheckedChangeListener { button, b -> AppSettings.isRandomSeed=button.isChecked }
        // The negative prompt flag is kept in both sharedVM and AppSettings, which onViewCreated
        // reads back through sharedVM.isNegativePrompt.
        binding.negativePrompt.setOnCheckedChangeListener { compoundButton, b ->
            sharedVM.isNegativePrompt=b
            AppSettings.negPrompt=b
        }

    }

    companion object {
        /**
         * Takes no arguments and sets none; it only calls the constructor.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
