package home

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.prompt.ProgressDialog
import com.bumptech.glide.Glide
import com.calldorado.doralytics.sdk.DoraSDK
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import models.MediaItem

class HomeFragment : Fragment() {

    val sharedVM: SharedViewModel by activityViewModels()

    /**
     * Creates a new progress dialog on each call; the mask and upscale uploads later reuse this
     * instance.
     */
    fun uploadImageToFirebase(imageUri: Uri) {
        val context = requireContext()
        progressDialog = ProgressDialog(context, lifecycleScope)
        progressDialog!!.show()

        val storageRef = Firebase.storage.reference
        // The object name is only the URI's last path segment, at the bucket root, so uploads with
        // the same segment share one path.
        val imagesRef = storageRef.child("${imageUri.lastPathSegment}")
        val uploadTask = imagesRef.putFile(imageUri)

        // The interstitial is shown while the upload runs, not after it.
        showInterstitialAds(uploadTask)

        uploadTask.addOnPausedListener {
            Log.d("HomeFragment", "Upload is paused")
        }

        // On failure the dialog is closed and the generate button hidden.
        uploadTask.addOnFailureListener {
            showToast("Unable to upload image. Please try again later")
            progressDialog!!.dismiss()
            binding.btnGenerate.visibility = View.GONE
        }.addOnSuccessListener { taskSnapshot ->
            taskSnapshot.storage.downloadUrl.addOnSuccessListener { downloadUri ->

                val currentImageUrl = downloadUri.toString()
                // The URL is stored in the shared ViewModel before any UI update, so other screens
                // read it from there.
                sharedVM.setImageUrl(currentImageUrl)

                Log.d("HomeFragment", "uploadImageToFirebase: $currentImageUrl")
                progressDialog?.dismiss()
                binding.userImage.visibility = View.VISIBLE
                binding.userSelectedItemsContainer.visibility = View.VISIBLE
                Glide.with(requireContext()).asDrawable().load(imageUri).into(binding.userImage)
                binding.addMoreIcon.visibility = View.VISIBLE

                // The bitmap is pushed before loadImageToImageFragment runs.
                sharedVM.onUserUploadedImageChanged(uriToBitmap(imageUri))
                loadImageToImageFragment()
            }
        }
    }

    fun InterstitialAdListener(): FullScreenContentCallback? {
        return object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Dropping the reference after dismissal or failure means each loaded interstitial
                // is shown at most once.
                interstitialAds = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAds = null
            }

            override fun onAdShowedFullScreenContent() {

            }

            override fun onAdImpression() {
                DoraSDK.sendEvent("app_ad_viewed", EVENT_TYPE, mapOf(
                    "ad_key" to "<INTERSTITIAL_AD_UNIT_ID>",
                    "zone" to "art_creation_interstitial"))
                super.onAdImpression()
            }
        }
    }

    /**
     * A null uri uploads nothing and triggers no callback. Failures are ignored, so inpainting
     * never starts.
     */
    fun uploadMaskToFirebaseStorage(imageUri: Uri?) {
        val storageRef = Firebase.storage.reference
        val imagesRef = imageUri?.let { storageRef.child("${it.lastPathSegment}") }
        val uploadTask = imageUri?.let { imagesRef!!.putFile(it) }

        uploadTask?.apply {
            addOnPausedListener {
                Log.d("HomeFragment", "Upload is paused")
            }

            addOnFailureListener {
            }.addOnSuccessListener { taskSnapshot ->
                taskSnapshot.storage.downloadUrl.addOnSuccessListener { downloadUri ->

                    val maskUrl = downloadUri.toString()
                    sharedVM.setMaskUrl(maskUrl)

                    Log.d("HomeFragment", "uploadImageToFirebase: $maskUrl")

                    val context = requireContext()
                    // Inpainting starts only after the mask URL is stored.
                    sharedVM.localSDInpaintingResponse(context, progressDialog, currentLocalSDLinks)
                }
            }
        }
    }

    fun uploadUpscaleToFirebase(imageUri: Uri?) {
        val storageRef = Firebase.storage.reference
        val imagesRef = imageUri?.let { storageRef.child("${it.lastPathSegment}") }
        val uploadTask = imageUri?.let { imagesRef!!.putFile(it) }

        uploadTask?.apply {
            addOnPausedListener {
                Log.d("HomeFragment", "Upload is paused")
            }

            addOnFailureListener {
            }.addOnSuccessListener { taskSnapshot ->
                taskSnapshot.storage.downloadUrl.addOnSuccessListener { downloadUri ->

                    val upscaleUrl = downloadUri.toString()
                    sharedVM.setUpscaleUrl(upscaleUrl)

                    // The upscale request starts only after the upscale URL is stored.
                    callUpScalePost(progressDialog)
                }
            }
        }
    }

    /**
     * Orders by title ascending. Throws NullPointerException if either item or either title is
     * null.
     */
    object TitleComparator : (MediaItem?, MediaItem?) -> Int {
        override fun invoke(o1: MediaItem?, o2: MediaItem?): Int {
            return o2?.title?.let { o1?.title?.compareTo(it) }!!
        }
    }

}
