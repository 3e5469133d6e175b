/*
 * Shows a bitmap produced elsewhere and shared through the activity-scoped HomeViewModel.
 * onCreateView inflates the layout and builds the binding by hand, which must happen before
 * onViewCreated observes the bitmap. Each non-null bitmap is loaded with Glide into the zoomable
 * view, and null clears it.
 */
package app.text2img

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.peltemex.imagaine.R
import com.peltemex.voiceart.utils.CustomZoomImageView
import databinding.Text2ImgBinding
import home.HomeViewModel

class Text2ImgFragment : Fragment() {

    companion object {
        fun newInstance() = Text2ImgFragment()
    }

    private lateinit var binding: Text2ImgBinding
    /**
     * activityViewModels returns the instance owned by the hosting activity, so a bitmap set by
     * another screen reaches this one.
     */
    private val sharedVM: HomeViewModel by activityViewModels()
    private lateinit var viewModel: Text2ImgViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var rootView = layoutInflater.inflate(R.layout.fragment_text2_img, container, false);
        val id = R.id.text2img;
        // Fails at inflation with the missing resource name instead of later when an image is
        // loaded.
        val viewById = rootView.findViewById<CustomZoomImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))


        binding = Text2ImgBinding(
            text2img = viewById,
            root = (rootView) as LinearLayout
        )

        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes this model to the fragment, unlike sharedVM.
        viewModel = ViewModelProvider(this).get(Text2ImgViewModel::class.java)

        // Show the generated image, or clear the view when there is none
        sharedVM.textToImageImageBitmap.observe(viewLifecycleOwner) { image: Bitmap? ->
            if (image != null) {
                val request = Glide.with(requireContext()).load(image);
                request.into(binding.text2img)
            } else {
                binding.text2img.setImageDrawable(null);
            }
        }
    }
}
