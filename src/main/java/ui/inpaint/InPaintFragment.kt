/*
 * Shows the user's uploaded image next to an in-paint view with mask buttons. Both are driven by
 * an activity-scoped HomeViewModel that is shared with other fragments of the same activity.
 * onCreateView inflates and binds the layout. onViewCreated then hands the shared model to the
 * paint view, registers this fragment as the click listener and observes the bitmap, mask
 * availability and current path.
 */
package ui.inpaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.peltemex.imagaine.R
import databinding.FragmentImg2imgBinding
import home.HomeViewModel

class InPaintFragment : Fragment() , View.OnClickListener {

    companion object {
        fun newInstance(): InPaintFragment {
            return InPaintFragment()
        }
    }

    private lateinit var viewModel: InPaintViewModel
    private lateinit var binding: FragmentImg2imgBinding
    private val sharedVM: HomeViewModel by activityViewModels()

    override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_img2img, container, false)
        binding = FragmentImg2imgBinding.bind(view)
        return binding.root

    }

    /**
     * Dispatches on view id. Ids other than the two mask buttons, including the selected image,
     * match no branch and do nothing. This relies on binding having been set in onCreateView.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            binding.invertMask.id -> {
                binding.inPaintView.invertMask()
            }
            binding.clearMask.id -> {
                binding.inPaintView.clearMask()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, whereas sharedVM lives as long as the activity.
        viewModel = ViewModelProvider(this).get(InPaintViewModel::class.java)

        binding.inPaintView.setSharedVM(sharedVM)

        binding.selectedImage.setOnClickListener(this)
        binding.invertMask.setOnClickListener(this)
        binding.clearMask.setOnClickListener(this)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a binding from an old view.
        sharedVM.userUploadedImageBitmap.observe(viewLifecycleOwner) {
            if (it != null) {
                Glide.with(requireContext())
                    .load(it)
                    .into(binding.selectedImage)
            } else {
                // A null bitmap empties the image view instead of leaving the previous image.
                binding.selectedImage.setImageDrawable(null)
            }
        }
        sharedVM.isMaskAvailable.observe(viewLifecycleOwner) {
            // Null or false hides the mask buttons and also removes them from the layout.
            binding.maskButtonsContainer.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        sharedVM.currentPath.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.inPaintView.setPath(it)
            } else {
                binding.inPaintView.setPath(null)
            }
        }
    }
}
