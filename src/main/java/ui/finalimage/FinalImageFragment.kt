/*
 * Shows the final generated image from an activity-shared HomeViewModel in one image view.
 * onCreateView inflates the binding, and onViewCreated attaches three bitmap observers tied to the
 * view lifecycle: image-to-image, inpainting and upscale. A non-null bitmap is loaded into
 * finalImage through Glide. A null clears the view for the first two observers and is ignored by
 * the upscale one.
 */
package ui.finalimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import databinding.FragmentFinalImageBinding
import home.HomeViewModel

class FinalImageFragment : Fragment() {

    companion object {
        fun newInstance() = FinalImageFragment()
    }
    /**
     * activityViewModels hands this fragment the same HomeViewModel instance as other fragments of
     * the activity, which is how bitmaps produced on other screens reach this one.
     */
    private val sharedVM: HomeViewModel by activityViewModels()

    private lateinit var viewModel: FinalImageViewModel
    private lateinit var binding: FragmentFinalImageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentFinalImageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes this model to the fragment, unlike sharedVM. Observers
        // registered with viewLifecycleOwner stop receiving updates once the view is destroyed, so
        // they never touch a stale binding.
        viewModel = ViewModelProvider(this)[FinalImageViewModel::class.java]
        // The observers load into the same finalImage view, so whichever LiveData emits last
        // decides what is shown.
        sharedVM.imageToImageImageBitmap.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                Glide.with(requireContext())
                    .load(bitmap)
                    .into(binding.finalImage)
            } else {
                // Resetting this LiveData to null leaves the screen empty unless another observer
                // loads an image afterwards.
                binding.finalImage.setImageDrawable(null)
            }
        }
        // Inpainting results follow the same load-or-clear handling as image-to-image results.
        sharedVM.inPaintingImageBitmap.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                Glide.with(requireContext())
                    .load(bitmap)
                    .into(binding.finalImage)
            } else {
                binding.finalImage.setImageDrawable(null)
            }

            bitmap?.let {
                Glide.with(requireContext())
                    .load(it)
                    .into(binding.finalImage)
            } ?: run {
                binding.finalImage.setImageDrawable(null)
            }

        }
        // Saving resets the upscale result to null; the saved image stays on screen.
        sharedVM.upScaleImageBitmap.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                // A new upscale result replaces whatever the other two observers last displayed.
                Glide.with(requireContext())
                    .load(bitmap)
                    .into(binding.finalImage)
            }
        }


    }



}
