package ui.upscale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import databinding.FragmentFinalImageBinding
import home.HomeViewModel

/**
 * Shows the upscaled image (HomeViewModel.upScaleImageBitmap) on the final-image layout.
 */
class UpScaleFragment : Fragment() {

    companion object {
        fun newInstance() = UpScaleFragment()
    }

    private val sharedVM: HomeViewModel by activityViewModels()
    private lateinit var binding: FragmentFinalImageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFinalImageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saving resets the upscale result to null; the saved image stays on screen.
        sharedVM.upScaleImageBitmap.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                Glide.with(requireContext())
                    .load(bitmap)
                    .into(binding.finalImage)
            }
        }
    }
}
