/*
 * Home screen fragment where the user writes a prompt, picks media, style and artist terms, and
 * either starts text-to-image generation or uploads a picture to Firebase Storage for
 * image-to-image work. All state that the requests need lives in the activity-scoped
 * HomeViewModel, which this fragment fills and then asks to run requests with the server links.
 * Each upload takes two steps: putFile, then a download-URL lookup whose result is stored on the
 * view model before any view is touched. Generate and image uploads replace the single
 * progressDialog field, and the later image-to-image, mask and upscale steps reuse it.
 */
package home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.prompt.ArtTerms
import app.prompt.ProgressDialog
import com.bumptech.glide.Glide
import com.calldorado.doralytics.sdk.DoraSDK
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.storage.UploadTask
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.peltemex.imagaine.R
import com.peltemex.voiceart.ui.home.HomeActivity
import com.peltemex.voiceart.utils.ImagAIneToolBar
import databinding.FragmentHomeBinding
import models.MediaItem
import java.util.UUID

class HomeFragment : Fragment() {

    /**
     * Scoped to the activity, so the activity and its other fragments see the same prompt, terms
     * and upload URLs.
     */
    val sharedVM: HomeViewModel by activityViewModels()

    private lateinit var binding: FragmentHomeBinding
    /**
     * Shared by every flow. A new generate or image upload replaces it, and the mask and upscale
     * callbacks use whichever instance it holds at that moment.
     */
    var progressDialog: ProgressDialog? = null
    private val EVENT_TYPE = "IN_APP_EVENT"

    /**
     * The server links the activity handed to the view model; empty until it has.
     */
    val currentLocalSDLinks: Collection<String>
        get() = sharedVM.currentLocalSDLinks.value ?: emptyList()

    /**
     * Registered while the fragment is constructed, as the result API requires. A cancelled pick
     * gives a null uri, and then nothing happens.
     */
    private val pickImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) uploadImageToFirebase(uri)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement ToolBarListener, otherwise this cast throws.
        binding.homeToolbar.setToolBarListener(requireActivity() as ImagAIneToolBar.ToolBarListener)
        // The prompt is restored from the view model and each edit is written back, so the text
        // survives the view being recreated.
        binding.promptText.setText(sharedVM.processingText)
        binding.promptText.doAfterTextChanged { sharedVM.processingText = it.toString() }

        binding.btnGenerate.setOnClickListener {
            progressDialog = ProgressDialog(requireContext(), lifecycleScope)
            progressDialog!!.show()
            sharedVM.localSDTextToImageResponse(requireContext(), progressDialog, currentLocalSDLinks)
            (requireActivity() as HomeActivity).showText2Img()
        }
        // Both icons open the system picker limited to image MIME types, and the result arrives in
        // pickImage.
        binding.pickImage.setOnClickListener { pickImage.launch("image/*") }
        binding.addMoreIcon.setOnClickListener { pickImage.launch("image/*") }
        binding.userImage.setOnClickListener { (requireActivity() as HomeActivity).showInPaint() }
        showTermPickers(view)
    }

    /**
     * Offers ArtTerms' media, style and artist terms, each ordered by title; a chosen term goes
     * to the view model the requests read.
     */
    private fun showTermPickers(view: View) {
        val terms = ArtTerms.INSTANCE
        view.findViewById<RecyclerView>(R.id.media_terms).adapter =
            MediaItemAdapter(mediaItems(terms.mediaTerms, terms.mediaImages)) {
                sharedVM.currentMediaText = it.title!!
                sharedVM.currentMediaImg = it.image
                sharedVM.mediaItemSelected(true)
            }
        view.findViewById<RecyclerView>(R.id.style_terms).adapter =
            MediaItemAdapter(mediaItems(terms.styleTerms, terms.styleImages)) {
                sharedVM.currentStyleText = it.title!!
            }
        view.findViewById<RecyclerView>(R.id.artist_terms).adapter =
            MediaItemAdapter(mediaItems(terms.artistTerms, terms.artistImages)) {
                sharedVM.currentArtistTitle = it.title!!
                sharedVM.currentArtistImg = it.image
                sharedVM.artistItemSelected(true)
            }
    }

    /**
     * zip pairs titles and images by position and stops at the shorter list, so 3 titles with 2
     * images give 2 items.
     */
    private fun mediaItems(titles: List<String>, images: List<Int>) =
        titles.zip(images) { title, image -> MediaItem(title, image) }.sortedWith(Comparator(TitleComparator))

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Gives null when the stream cannot be opened or the content does not decode. use closes the
     * stream in either case.
     */
    private fun uriToBitmap(uri: Uri): Bitmap? =
        requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    /**
     * Clears the previous result, runs the image-to-image request for the uploaded image and shows
     * its result screen.
     */
    private fun loadImageToImageFragment() {
        // Shows again the dialog that uploadImageToFirebase created, which its success callback
        // dismissed just before.
        progressDialog?.show()
        sharedVM.onImageToImageImageChanged(null)
        sharedVM.localSDImageToImageResponse(requireContext(), progressDialog, currentLocalSDLinks)
        (requireActivity() as HomeActivity).showFinalImage()
    }

    /**
     * Uses the dialog the caller passes, not the progressDialog field.
     */
    fun callUpScalePost(dialog: ProgressDialog?) {
        sharedVM.localSDUpScaleResponse(requireContext(), dialog, currentLocalSDLinks)
    }

    /**
     * Creates a new progress dialog on each call, as HomeActivity does before the mask and upscale
     * uploads.
     */
    fun uploadImageToFirebase(imageUri: Uri) {
        val context = requireContext()
        progressDialog = ProgressDialog(context, lifecycleScope)
        progressDialog!!.show()

        val storageRef = Firebase.storage.reference
        // Each upload gets its own folder, so uploads whose URIs end in the same segment keep apart.
        val imagesRef = storageRef.child("${UUID.randomUUID()}/${imageUri.lastPathSegment}")
        val uploadTask = imagesRef.putFile(imageUri)

        // The ad loads in parallel with the upload, and the upload does not wait for it.
        showInterstitialAds(uploadTask)

        uploadTask.addOnPausedListener {
            Log.d("HomeFragment", "Upload is paused")
        }

        // Unlike the URL-lookup failure, this path also hides the generate button.
        uploadTask.addOnFailureListener {
            if (!isAdded) return@addOnFailureListener
            showToast("Unable to upload image. Please try again later")
            progressDialog!!.dismiss()
            binding.btnGenerate.visibility = View.GONE
        }.addOnSuccessListener { taskSnapshot ->
            taskSnapshot.storage.downloadUrl.addOnSuccessListener { downloadUri ->

                val currentImageUrl = downloadUri.toString()
                // Stored before the isAdded check, so the view model gets the URL even when the
                // screen is gone.
                sharedVM.imageUrl = currentImageUrl

                Log.d("HomeFragment", "uploadImageToFirebase: $currentImageUrl")
                // A screen left while the upload ran shows nothing of it.
                if (!isAdded) return@addOnSuccessListener
                progressDialog?.dismiss()
                binding.userImage.visibility = View.VISIBLE
                binding.userSelectedItemsContainer.visibility = View.VISIBLE
                // Loads the preview from the local uri rather than the download URL.
                Glide.with(requireContext()).asDrawable().load(imageUri).into(binding.userImage)
                binding.addMoreIcon.visibility = View.VISIBLE

                // The bitmap is handed over before the image-to-image request starts, and the same
                // local uri is read a second time to build it.
                sharedVM.onUserUploadedImageChanged(uriToBitmap(imageUri))
                loadImageToImageFragment()
            }.addOnFailureListener { uploadFailed() }
        }
    }

    /**
     * Says that an upload or its URL lookup failed and closes the dialog; a screen already left
     * shows nothing.
     */
    private fun uploadFailed() {
        if (!isAdded) return
        showToast("Unable to upload image. Please try again later")
        progressDialog?.dismiss()
    }

    /**
     * Held from load until the ad is dismissed or fails to show, and both of those callbacks set
     * it back to null.
     */
    var interstitialAds: InterstitialAd? = null

    /**
     * Loads the interstitial and shows it as soon as it has loaded, while the upload goes on. A
     * fragment no longer attached to an activity keeps the ad but does not show it.
     */
    fun showInterstitialAds(uploadTask: UploadTask) {
        // No load-failure callback is overridden, so a failed load shows nothing and the upload
        // goes on.
        InterstitialAd.load(requireContext(), ArtTerms.AD_UNIT_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAds = ad
                    // The callback is attached before show, so the impression and dismiss events
                    // reach it.
                    ad.fullScreenContentCallback = interstitialAdListener()
                    activity?.let { ad.show(it) }
                }
            })
    }

    /**
     * Each call builds a new callback object. Only onAdImpression and the two null resets do
     * anything.
     */
    fun interstitialAdListener(): FullScreenContentCallback? {
        return object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialAds = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAds = null
            }

            override fun onAdShowedFullScreenContent() {

            }

            /**
             * Reports each impression as an in-app event with a fixed zone name before calling the
             * base method.
             */
            override fun onAdImpression() {
                DoraSDK.sendEvent("app_ad_viewed", EVENT_TYPE, mapOf(
                    "ad_key" to "<INTERSTITIAL_AD_UNIT_ID>",
                    "zone" to "art_creation_interstitial"))
                super.onAdImpression()
            }
        }
    }

    /**
     * A null uri uploads nothing and triggers no callback. A failure closes the dialog with a
     * toast, and inpainting never starts.
     */
    fun uploadMaskToFirebaseStorage(imageUri: Uri?) {
        val storageRef = Firebase.storage.reference
        // With a null uri both values stay null, so the apply block below never runs. imagesRef is
        // non-null whenever imageUri is.
        val imagesRef = imageUri?.let { storageRef.child("${UUID.randomUUID()}/${it.lastPathSegment}") }
        val uploadTask = imageUri?.let { imagesRef!!.putFile(it) }

        uploadTask?.apply {
            addOnPausedListener {
                Log.d("HomeFragment", "Upload is paused")
            }

            addOnFailureListener { uploadFailed() }.addOnSuccessListener { taskSnapshot ->
                taskSnapshot.storage.downloadUrl.addOnSuccessListener { downloadUri ->

                    val maskUrl = downloadUri.toString()
                    // Stored even when the fragment is gone. Only the inpainting request depends
                    // on the fragment being attached.
                    sharedVM.maskUrl = maskUrl

                    Log.d("HomeFragment", "uploadImageToFirebase: $maskUrl")

                    if (!isAdded) return@addOnSuccessListener
                    val context = requireContext()
                    // Uses the current progressDialog field and shows no dialog of its own.
                    sharedVM.localSDInpaintingResponse(context, progressDialog, currentLocalSDLinks)
                }.addOnFailureListener { uploadFailed() }
            }
        }
    }

    /**
     * Works like the mask upload: a null uri does nothing, and on success the download URL goes to
     * the view model before callUpScalePost runs the upscale request. Any failure ends in
     * uploadFailed.
     */
    fun uploadUpscaleToFirebase(imageUri: Uri?) {
        val storageRef = Firebase.storage.reference
        val imagesRef = imageUri?.let { storageRef.child("${UUID.randomUUID()}/${it.lastPathSegment}") }
        val uploadTask = imageUri?.let { imagesRef!!.putFile(it) }

        uploadTask?.apply {
            addOnPausedListener {
                Log.d("HomeFragment", "Upload is paused")
            }

            addOnFailureListener { uploadFailed() }.addOnSuccessListener { taskSnapshot ->
                taskSnapshot.storage.downloadUrl.addOnSuccessListener { downloadUri ->

                    val upscaleUrl = downloadUri.toString()
                    sharedVM.upscaleUrl = upscaleUrl

                    if (!isAdded) return@addOnSuccessListener
                    // Passes whichever dialog the progressDialog field holds at that moment.
                    callUpScalePost(progressDialog)
                }.addOnFailureListener { uploadFailed() }
            }
        }
    }

    /**
     * mediaItems wraps this in a Comparator. It compares o1's title to o2's with String.compareTo,
     * which is case-sensitive and goes by character code, so "Zebra" sorts before "apple" and
     * "Oil" before "Pastel".
     */
    object TitleComparator : (MediaItem?, MediaItem?) -> Int {
        override fun invoke(o1: MediaItem?, o2: MediaItem?): Int {
            return o2?.title?.let { o1?.title?.compareTo(it) }!!
        }
    }

}
