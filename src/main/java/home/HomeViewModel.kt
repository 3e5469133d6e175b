/*
 * Drives the home screen's image generation. LiveData fields carry result bitmaps, selection flags
 * and slider values to observers, while four request methods each pick one server address from a
 * collection, build a JSON body from plain fields and AppSettings, turn it into a map with Gson
 * and enqueue a Retrofit POST. Each response handler decodes the returned bytes into the shared
 * image field, posts that bitmap (or null) to its own LiveData and closes the progress dialog.
 * saveImage then writes whatever image holds to the gallery, so it only saves something after a
 * request has filled it. The stored Call fields allow a request in flight to be cancelled, which
 * ends in onFailure with a "Cancelled by User" toast.
 */
package home

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prompt.ProgressDialog
import app.purchase.AppPurchaseRepository
import settings.AppSettings
import com.google.gson.Gson
import com.peltemex.imagaine.R
import com.peltemex.voiceart.network.ApiService
import com.peltemex.voiceart.network.RetroInstance
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLEncoder

/**
 * Created through ViewModelFactory below, which passes in the repository; purchase state in the
 * request methods is read from AppSettings.isProductPurchased().
 */
class HomeViewModel(private val purchaseRepository: AppPurchaseRepository?) : ViewModel() {

    /**
     * Set to null by init and by dismissProgressDialog before every dialog close; any other value
     * comes from outside callers of onDialogCancelled.
     */
    var cancelDialog = MutableLiveData<Boolean?>()
    var textToImageImageBitmap = MutableLiveData<Bitmap?>()
    var imageToImageImageBitmap = MutableLiveData<Bitmap?>()
    var inPaintingImageBitmap = MutableLiveData<Bitmap?>()
    var images: List<Bitmap> = ArrayList()
    /**
     * Last bitmap decoded by any of the four response handlers. Each success overwrites it and
     * each decode failure sets it to null, and saveImage compresses whatever it holds at that
     * moment.
     */
    var image: Bitmap? = null
    var upScaleImageBitmap = MutableLiveData<Bitmap?>()
    var userUploadedImageBitmap = MutableLiveData<Bitmap?>()
    var onUploadedImageBitmap = MutableLiveData<Bitmap?>()
    var randomPicked: Long? = null
    var currentArtistImg = 0
    var currentMediaImg = 0

    val isMediaItemSelected = MutableLiveData<Boolean?>()
    val isArtistItemSelected = MutableLiveData<Boolean?>()
    val isMaskAvailable = MutableLiveData<Boolean?>()
    val currentPath = MutableLiveData<Path?>()
    val currentLocalSDLinks = MutableLiveData<Collection<String>?>()

    val currentGColabLink = MutableLiveData<String?>()
    /**
     * Derived on every request from the current* fields and overwritten each time; for example a
     * guidance of 50 becomes 10 and a strength of 50 becomes 0.5f.
     */
    var newGuidanceScale = 0
    var newStrength = 0f

    /**
     * These LiveData hold slider positions for observers. The request methods read
     * currentGuidanceScale, currentStrength and currentSteps instead, so a slider value only
     * reaches a request once it is copied into those plain fields.
     */
    var guidanceScale = MutableLiveData<Int>()
    var strength = MutableLiveData<Int>()
    var steps = MutableLiveData<Int>()
    /**
     * Defaults on the slider scale, before the request methods scale guidance by 1/5 and strength
     * by 1/100.
     */
    var currentGuidanceScale = 50
    var currentStrength = 50
    var currentSteps = 25
    /**
     * Source image for image-to-image, where it is parsed with java.net.URL, and for inpainting,
     * where it is sent as it stands.
     */
    var imageUrl = ""
    var processingText = ""
    var userInput = ""
    var currentMediaType = ""
    var currentArtistTitle = ""
    var currentMediaText = ""
    var currentStyleText = ""
    /**
     * Source image for the upscale request; like imageUrl, it must hold an absolute URL before
     * localSDUpScaleResponse runs, or the URL constructor throws.
     */
    var upscaleUrl = ""
    var maskUrl = ""
    var currentImageSize = 512
    /**
     * Sent as "upscale" only for purchased users; free users always send 1.
     */
    var currentUpscaleSize = 1

    /**
     * Sent as "isneg" in the paid text-to-image body and in both paid image-to-image bodies; the
     * free text-to-image body always sends true.
     */
    var isNegativePrompt = true

    /**
     * Each request method stores its latest Call here, replacing the previous reference, so the
     * call can be cancelled later; the cancellation is reported through the same
     * Callback.onFailure.
     */
    var callLocalTextToImagePostResponse: Call<ResponseBody>? = null
    var callLocalSDUploadPostResponse: Call<ResponseBody>? = null
    var callLocalInPaintingPostResponse: Call<ResponseBody>? = null
    var callLocalImageToImagePostResponse: Call<ResponseBody>? = null
    var callLocalUpScalePostResponse: Call<ResponseBody>? = null
    var callGColabPostResponse: Call<ResponseBody>? = null


    fun onDialogCancelled(cancel: Boolean?) {
        cancelDialog.value = cancel
    }


    /**
     * Only hides the keyboard when the input method is taking text; with no focused view the token
     * is null.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val imm: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
        }
    }

    /**
     * Clears result bitmaps to null and selection and mask flags to false so observers start from
     * an empty state; currentPath, the link LiveData and slider values are left as they are.
     */
    fun init() {
        onDialogCancelled(null)
        onTextToImageImageChanged(null)
        onImageToImageImageChanged(null)
        mediaItemSelected(false)
        artistItemSelected(false)
        setMaskAvailable(false)
        onUpScaleImageChanged(null)
        onInPaintingImageChanged(null)
        onUserUploadedImageChanged(null)
        onUploadedImageChanged(null)
    }

    /**
     * LiveData.value may only be set on the main thread. Retrofit delivers Android callbacks
     * there, so the response handlers can call these setters directly.
     */
    fun onTextToImageImageChanged(bitmap: Bitmap?) {
        textToImageImageBitmap.value = bitmap
    }

    fun onImageToImageImageChanged(bitmap: Bitmap?) {
        imageToImageImageBitmap.value = bitmap
    }

    fun onInPaintingImageChanged(bitmap: Bitmap?) {
        inPaintingImageBitmap.value = bitmap
    }

    fun onUpScaleImageChanged(bitmap: Bitmap?) {
        upScaleImageBitmap.value = bitmap
    }

    fun onUserUploadedImageChanged(bitmap: Bitmap?) {
        userUploadedImageBitmap.value = bitmap
    }

    fun onUploadedImageChanged(bitmap: Bitmap?) {
        onUploadedImageBitmap.value = bitmap
    }

    fun mediaItemSelected(isSelected: Boolean?) {
        isMediaItemSelected.value = isSelected
    }

    fun artistItemSelected(isSelected: Boolean?) {
        isArtistItemSelected.value = isSelected
    }

    fun setMaskAvailable(isAvailable: Boolean) {
        isMaskAvailable.value = isAvailable
    }

    fun setCurrentMaskPath(path: Path?) {
        currentPath.value = path
    }

    fun localSDLinks(links: Collection<String>) {
        currentLocalSDLinks.value = links
    }

    fun gColabLink(link: String?) {
        currentGColabLink.value = link
    }


    fun onGuidanceScaleChanged(value: Int) {
        guidanceScale.value = value
    }

    fun onStrengthChanged(value: Int) {
        strength.value = value
    }

    fun onStepsChanged(value: Int) {
        steps.value = value
    }


    /**
     * Text-to-image request: picks a server, builds the body, sends it asynchronously and posts
     * the decoded result to textToImageImageBitmap. It returns before the result arrives;
     * observers of that LiveData receive the bitmap, or null on any failure.
     */
    fun localSDTextToImageResponse(
        context: Context,
        progressDialog: ProgressDialog?,
        currentLocalSDLinks: Collection<String>
    ) {

        // Integer division drops the remainder: 50 becomes 10, and 52 also becomes 10.
        newGuidanceScale = currentGuidanceScale / 5

        Log.e(Tag, "localSDTextToImageResponse: ${currentLocalSDLinks.size}")

        // With several links one is picked at random per request; with exactly one it is used;
        // with none the dialog is cancelled and no request is made.
        val currentLocalSDLink = when {
            currentLocalSDLinks.size > 1 -> currentLocalSDLinks.random()

            currentLocalSDLinks.size == 1 -> currentLocalSDLinks.single()

            else -> {
                progressDialog?.cancel()
                return
            }
        }

        // Form encoding turns spaces into '+' and escapes other reserved characters, so a prompt
        // such as "a cat" is sent as "a+cat".
        val mText = URLEncoder.encode(processingText, "utf-8")

        val deviceId: String = AppSettings.deviceID

        // Free users send only the device id, prompt and isneg. Purchased users also send steps,
        // scaled guidance, the sampler and a seed.
        val jObject: JSONObject = if (!AppSettings.isProductPurchased()) {
            JSONObject(
                "{\"uuid\":$deviceId,\"input_text\":\"$mText\",\"isneg\":true}"
            )
        } else {

            // Outside the "IMG2IMG" type, the prompt is wrapped as REUSE_ARTIST, the current type,
            // REUSE_ARTIST again, then the encoded text; for "IMG2IMG" only the encoded text is
            // sent.
            val type =
                if (AppSettings.currentType != "IMG2IMG") {
                    ImageName.REUSE_ARTIST + AppSettings.currentType + ImageName.REUSE_ARTIST + mText
                } else mText


            val steps = currentSteps
            val guidance = newGuidanceScale
            val negPrmt = isNegativePrompt
            val sampler = AppSettings.currentSampler

            // A random seed is drawn from 0 to 4294967295 inclusive; when random seeds are off the
            // seed is fixed at 1.
            val randomSeed: Long = if (AppSettings.isRandomSeed) {
                (0L..4294967295L).random()
            } else {
                1
            }

            JSONObject(
                "{\"uuid\":$deviceId," +
                        "\"input_text\":\"$type\"," +
                        "\"num_inference_steps\":$steps,\"guidance_scale\":" +
                        "$guidance,\"isneg\":$negPrmt,\"scheduler\":$sampler,\"seed\":$randomSeed}"
            )
        }

        Log.d(Tag, "firebasePost: $currentLocalSDLink")

        // If no Retrofit instance comes back, retrofitAPI is null, every later ?. call does
        // nothing and no request is enqueued.
        val retrofit: Retrofit? = RetroInstance().getInstance(currentLocalSDLink)

        val retrofitAPI: ApiService? = retrofit?.create(ApiService::class.java)

        val gson = Gson()

        val type = TextToImageResponseType()

        //converted the request body to a map
        val map = gson.fromJson(jObject.toString(), type)

        //retrofit call to the selected link
        callLocalTextToImagePostResponse = retrofitAPI?.getLocalSDPostResponse(map)

        // enqueue returns at once; exactly one of onResponse or onFailure runs later, on the main
        // thread.
        callLocalTextToImagePostResponse?.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The dialog is closed before the body is examined, so it closes on every HTTP
                // response, whether the request succeeded or not.
                dismissProgressDialog(progressDialog)
                if (response.isSuccessful) {
                    try {
                        val responseBody = response.body()
                        // bytes() reads the whole body into memory; an I/O error here is caught by
                        // the outer catch, which posts null.
                        val re: ByteArray? = responseBody?.bytes()

                        // A null body leaves re null, so re!! throws inside this inner try, which
                        // sets image to null and posts null.
                        try {
                            image = BitmapFactory.decodeByteArray(re, 0, re!!.size)
                        } catch (e: Exception) {
                            image = null
                            onTextToImageImageChanged(null)
                        }

                        // decodeByteArray returns null, not an exception, when the bytes are not a
                        // decodable image, so this check covers that case too.
                        if (image != null) {
                            onTextToImageImageChanged(image)
                        } else {
                            onTextToImageImageChanged(null)
                        }

                    } catch (e: Exception) {
                        onTextToImageImageChanged(null)
                    }
                } else
                    onTextToImageImageChanged(null)
            }

            // Reached on network errors and on cancellation; the dialog is cancelled first and
            // then one of three toasts explains the cause.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                progressDialog?.cancel()

                // True after the stored Call was cancelled, which separates a user cancellation
                // from a network failure.
                if (call.isCanceled) {
                    Toast.makeText(context, "Cancelled by User", Toast.LENGTH_LONG).show()
                } else {
                    // Compares the exception message exactly; a null message compares unequal and
                    // falls through to the generic retry toast.
                    if (t.message.equals("Software caused connection abort")) {
                        Toast.makeText(
                            context,
                            "No network found. Please connect to internet and try again",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show()
                        progressDialog?.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Image-to-image request built like localSDTextToImageResponse, adding the source image URL, a
     * strength value and an "isdep" flag; the result is posted to imageToImageImageBitmap.
     */
    fun localSDImageToImageResponse(
        context: Context,
        progressDialog: ProgressDialog?,
        currentLocalSDLinks: Collection<String>
    ) {
        newGuidanceScale = currentGuidanceScale / 5
        // Float division maps the 0 to 100 slider onto 0 to 1, so 50 becomes 0.5 and 75 becomes
        // 0.75.
        newStrength = currentStrength.toFloat() / 100


        Log.e(Tag, "localSDImageToImageResponse: ${currentLocalSDLinks.size}")

        val currentLocalSDLink = when {
            currentLocalSDLinks.size > 1 -> currentLocalSDLinks.random()

            currentLocalSDLinks.size == 1 -> currentLocalSDLinks.single()

            else -> {
                progressDialog?.cancel()
                return
            }
        }

        // imageUrl must already hold an absolute URL; an empty or malformed value makes this
        // constructor throw before any request or callback.
        val url = URL(imageUrl)

        Log.d("TAG", "localSDImageToImageResponse: $url")

        val mText = URLEncoder.encode(processingText, "utf-8")

        val deviceId: String = AppSettings.deviceID

        // isdep is true when a media or style text is set, for example currentMediaText "oil" and
        // an empty style still gives true; free users send only uuid, prompt, image URL and isdep.
        val jObject: JSONObject = if (!AppSettings.isProductPurchased()) {
            if (currentMediaText != "" || currentStyleText != "")
                JSONObject(
                    "{\"uuid\":$deviceId,\"input_text\":\"$mText\",\"image_url\":\"$url\",\"isdep\":true}"
                )
            else
                JSONObject(
                    "{\"uuid\":$deviceId,\"input_text\":\"$mText\",\"image_url\":\"$url\",\"isdep\":false}"
                )


        } else {
            // The two paid branches build identical bodies apart from the isdep value.
            if (currentMediaText != "" || currentStyleText != "") {

                val type =
                    if (AppSettings.currentType != "IMG2IMG") {
                        ImageName.REUSE_ARTIST + AppSettings.currentType + ImageName.REUSE_ARTIST + mText
                    } else mText


                val image2imgStrength = newStrength
                val image2imgGuidance = newGuidanceScale
                val image2imgSteps = currentSteps
                val image2imgNegPrmt = isNegativePrompt

                val randomSeed: Long = if (AppSettings.isRandomSeed) {
                    (0L..4294967295L).random()
                } else {
                    1
                }

                val image2imgSampler = AppSettings.currentSampler

                JSONObject(
                    "{\"uuid\":$deviceId,\"input_text\":\"$type\",\"image_url\":\"$url\"" +
                            ",\"strength\":$image2imgStrength," + "\"guidance_scale\":$image2imgGuidance,\"num_inference_steps\":$image2imgSteps" +
                            ",\"isneg\":$image2imgNegPrmt" + ",\"seed\":$randomSeed,\"scheduler\":$image2imgSampler" + ",\"isdep\":true}"
                )


            } else {
                val type =
                    if (AppSettings.currentType != "IMG2IMG") {
                        ImageName.REUSE_ARTIST + AppSettings.currentType + ImageName.REUSE_ARTIST + mText
                    } else mText

                val image2imgStrength = newStrength
                val image2imgGuidance = newGuidanceScale
                val image2imgSteps = currentSteps
                val image2imgNegPrmt = isNegativePrompt
                val randomSeed: Long = if (AppSettings.isRandomSeed) {
                    (0L..4294967295L).random()
                } else {
                    1
                }
                val image2imgSampler = AppSettings.currentSampler

                JSONObject(
                    "{\"uuid\":$deviceId,\"input_text\":\"$type\",\"image_url\":\"$url\"" +
                            ",\"strength\":$image2imgStrength," + "\"guidance_scale\":$image2imgGuidance,\"num_inference_steps\":$image2imgSteps" +
                            ",\"isneg\":$image2imgNegPrmt" + ",\"seed\":$randomSeed,\"scheduler\":$image2imgSampler" + ",\"isdep\":false}"
                )
            }
        }

        Log.d(Tag, "firebasePost: $currentLocalSDLink")

        val retrofit: Retrofit? = RetroInstance().getInstance(currentLocalSDLink)

        val retrofitAPI: ApiService? = retrofit?.create(ApiService::class.java)

        val gson = Gson()

        // Gson turns the JSONObject text into a map for the Retrofit call; numbers such as
        // strength 0.5 stay Double.
        val type = ImageToImageResponseType()

        //converted the request body to a map
        val map = gson.fromJson(jObject.toString(), type)

        //retrofit call to the selected link
        callLocalImageToImagePostResponse = retrofitAPI?.getlocalSDImageToImageResponse(map)

        // Same handling as text-to-image, but each outcome is posted to imageToImageImageBitmap.
        callLocalImageToImagePostResponse?.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                dismissProgressDialog(progressDialog)
                if (response.isSuccessful) {
                    try {
                        val responseBody = response.body()
                        val re: ByteArray? = responseBody?.bytes()

                        try {
                            image = BitmapFactory.decodeByteArray(re, 0, re!!.size)
                        } catch (e: Exception) {
                            image = null
                            onImageToImageImageChanged(null)
                        }

                        if (image != null) {
                            onImageToImageImageChanged(image)
                        } else {
                            onImageToImageImageChanged(null)
                        }

                    } catch (e: Exception) {
                        onImageToImageImageChanged(null)
                    }
                } else
                    onImageToImageImageChanged(null)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                progressDialog?.cancel()

                if (call.isCanceled) {
                    Toast.makeText(context, "Cancelled by User", Toast.LENGTH_LONG).show()

                } else {
                    if (t.message.equals("Software caused connection abort")) {
                        Toast.makeText(
                            context,
                            "No network found. Please connect to internet and try again",
                            Toast.LENGTH_SHORT
                        ).show()

                    } else {
                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show()
                        progressDialog?.dismiss()

                    }
                }
            }
        })
    }

    /**
     * Inpainting request: sends the source and mask URLs with the prompt and posts the result to
     * inPaintingImageBitmap. Unlike the other prompt requests, the prompt is never wrapped with
     * the current type, and neither isneg nor the sampler is sent.
     */
    fun localSDInpaintingResponse(
        context: Context,
        progressDialog: ProgressDialog?,
        currentLocalSDLinks: Collection<String>
    ) {
        newGuidanceScale = currentGuidanceScale / 5

        Log.e(Tag, "localSDInpaintingResponse: ${currentLocalSDLinks.size}")

        val currentLocalSDLink = when {
            currentLocalSDLinks.size > 1 -> currentLocalSDLinks.random()

            currentLocalSDLinks.size == 1 -> currentLocalSDLinks.single()

            else -> {
                progressDialog?.cancel()
                return
            }
        }


        val mText = URLEncoder.encode(processingText, "utf-8")

        val deviceId: String = AppSettings.deviceID


        // Free users send only uuid, prompt, imageUrl and maskUrl, both URLs as plain strings
        // without URL parsing.
        val jObject: JSONObject = if (!AppSettings.isProductPurchased()) {
            JSONObject(
                "{\"uuid\":$deviceId,\"input_text\":\"$mText\",\"image_url\":\"$imageUrl\",\"mask_url\":\"$maskUrl\"}"
            )
        } else {

            val steps = currentSteps
            val image2imgUrl = imageUrl
            // This local val hides the maskUrl property inside this branch; both hold the same
            // value.
            val maskUrl = maskUrl

            val randomSeed: Long = if (AppSettings.isRandomSeed) {
                (0L..4294967295L).random()
            } else {
                1
            }

            // The paid body adds steps, the seed and the scaled guidance, for example steps 25,
            // seed 1 and guidance 10.
            JSONObject(
                "{\"uuid\":$deviceId,\"input_text\":\"$mText\",\"num_inference_steps\":$steps" +
                        ",\"image_url\":\"$image2imgUrl\",\"mask_url\":\"$maskUrl\",\"seed\":$randomSeed" +
                        ",\"guidance_scale\":$newGuidanceScale}"
            )
        }


        Log.d(Tag, "firebasePost: $currentLocalSDLink")

        val retrofit: Retrofit? = RetroInstance().getInstance(currentLocalSDLink)

        val retrofitAPI: ApiService? = retrofit?.create(ApiService::class.java)

        val gson = Gson()

        val type = InPaintingResponseType()

        //converted the request body to a map
        val map = gson.fromJson(jObject.toString(), type)

        //retrofit call to the selected link
        callLocalInPaintingPostResponse = retrofitAPI?.getLocalSDInPaintPostResponse(map)

        callLocalInPaintingPostResponse?.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                dismissProgressDialog(progressDialog)
                if (response.isSuccessful) {
                    try {
                        val responseBody = response.body()
                        val re: ByteArray? = responseBody?.bytes()

                        try {
                            image = BitmapFactory.decodeByteArray(re, 0, re!!.size)

                        } catch (e: Exception) {
                            image = null
                            onInPaintingImageChanged(null)

                        }

                        if (image != null) {
                            onInPaintingImageChanged(image)
                        } else {
                            onInPaintingImageChanged(null)
                        }

                    } catch (e: Exception) {
                        onInPaintingImageChanged(null)

                    }
                } else {
                    onInPaintingImageChanged(null)

                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                progressDialog?.cancel()

                if (call.isCanceled) {
                    Toast.makeText(context, "Cancelled by User", Toast.LENGTH_LONG).show()

                } else {
                    if (t.message.equals("Software caused connection abort")) {
                        Toast.makeText(
                            context,
                            "No network found. Please connect to internet and try again",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show()
                        progressDialog?.dismiss()
                    }
                }
            }
        })
    }


    /**
     * Upscale request: needs no prompt or slider scaling, only the image URL and a factor, and
     * posts the result to upScaleImageBitmap. Unlike the other handlers, every non-image outcome
     * also shows a "Try Again!" toast.
     */
    fun localSDUpScaleResponse(
        context: Context,
        progressDialog: ProgressDialog?,
        currentLocalSDLinks: Collection<String>
    ) {
        val currentLocalSDLink = when {
            currentLocalSDLinks.size > 1 -> currentLocalSDLinks.random()

            currentLocalSDLinks.size == 1 -> currentLocalSDLinks.single()

            else -> {
                progressDialog?.cancel()
                return
            }
        }

        val url = URL(upscaleUrl)
        val deviceId: String = AppSettings.deviceID
        // Free users always send an upscale factor of 1; purchased users send currentUpscaleSize,
        // which starts at 1.
        val jObject: JSONObject = if (!AppSettings.isProductPurchased()) {
            JSONObject("{\"uuid\":$deviceId,\"upscale\":1,\"image_url\":\"$url\"}")
        } else {
            JSONObject(
                "{\"uuid\":$deviceId,\"upscale\":$currentUpscaleSize,\"image_url\":\"$url\"}"
            )
        }

        Log.d(Tag, "firebasePost: $currentLocalSDLink")

        val retrofit: Retrofit? = RetroInstance().getInstance(currentLocalSDLink)

        val retrofitAPI: ApiService? = retrofit?.create(ApiService::class.java)

        val gson = Gson()

        val type = UpScaleResponseType()

        //converted the request body to a map
        val map = gson.fromJson(jObject.toString(), type)

        //retrofit call to the selected link
        callLocalUpScalePostResponse = retrofitAPI?.getLocalSDUpScalePostResponse(map)

        callLocalUpScalePostResponse?.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                dismissProgressDialog(progressDialog)
                if (response.isSuccessful) {
                    try {

                        val responseBody = response.body()
                        val re: ByteArray? = responseBody?.bytes()

                        try {
                            image = BitmapFactory.decodeByteArray(re, 0, re!!.size)
                        } catch (e: Exception) {
                            image = null
                            onUpScaleImageChanged(null)
                        }

                        // Returning after a successful post skips the "Null" log and the retry
                        // toast below.
                        if (image != null) {
                            Log.d("Image", "Not null")
                            onUpScaleImageChanged(image)
                            // Return skips the "Null" log and the retry toast below.
                            return
                        }
                        // Reached when the bytes decoded to null, either because the body was
                        // empty or because it was not an image.
                        Log.d("Image", "Null: ")
                        onUpScaleImageChanged(null)
                        Toast.makeText(context, "Try Again!", Toast.LENGTH_LONG).show()

                    } catch (e: Exception) {
                        onUpScaleImageChanged(null)
                        Toast.makeText(context, "Try Again!", Toast.LENGTH_LONG).show()
                    }
                } else {
                    onUpScaleImageChanged(null)
                    Toast.makeText(context, "Try Again!", Toast.LENGTH_LONG).show()

                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                progressDialog?.cancel()
                if (call.isCanceled) {
                    Toast.makeText(context, "Cancelled by User", Toast.LENGTH_LONG).show()

                } else {
                    if (t.message.equals("Software caused connection abort")) {
                        Toast.makeText(
                            context,
                            "No network found. Please connect to internet and try again",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show()
                        progressDialog?.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Resets cancelDialog to null first, then dismisses the dialog only when it is showing, so a
     * null or already closed dialog is ignored.
     */
    fun dismissProgressDialog(progressDialog: ProgressDialog?) {
        onDialogCancelled(null)
        if (progressDialog != null) {
            if (progressDialog.isShowing)
                progressDialog.dismiss()
        }
    }

    /**
     * Writes the shared image bitmap as a PNG into DCIM under a folder named after the app. It
     * does nothing visible unless compress reports success, for example when no request has
     * produced a bitmap yet.
     */
    fun saveImage(
        activity: Activity?, progressDialog: ProgressDialog?
    ) {
        // The name uses whole seconds, so 1234567 ms gives "1234"; two saves in the same second
        // get the same name.
        val imageName = (System.currentTimeMillis() / 1000).toString()
        var outputStream: OutputStream? = null
        // From Android Q the file goes through MediaStore, with a relative DCIM path and a PNG
        // MIME type, instead of a direct file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver = activity?.contentResolver
            val contentValues = ContentValues()
            contentValues.put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                activity?.getString(R.string.app_name) + imageName
            )
            contentValues.put(
                MediaStore.MediaColumns.MIME_TYPE, "image/png"
            )
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "DCIM/" + activity?.getString(R.string.app_name)
            )
            val imageUri = contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
            // Opens a stream on the new MediaStore row so the PNG bytes go into that row.
            outputStream = contentResolver?.openOutputStream(imageUri!!)
        } else {
            // Before Q the public DCIM directory is used directly; mkdir creates only the last
            // folder, which is enough when DCIM already exists.
            val save = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + File.separator + activity?.getString(R.string.app_name)
            val file = File(save)
            if (!file.exists()) {
                file.mkdir()
            }
            val fileName = activity?.getString(R.string.app_name) + imageName + ".png"
            val imageFile = File(save, fileName)
            outputStream = FileOutputStream(imageFile)
        }
        // compress is null when image is null and false when writing fails; in both cases the
        // success block below is skipped.
        val compress = image?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)

        outputStream?.flush()
        outputStream?.close()
        // After a successful save the upscale LiveData is cleared, the dialog closes, a toast
        // confirms and the save button is disabled.
        if (compress == true) {
            onUpScaleImageChanged(null)
            dismissProgressDialog(progressDialog)
            Toast.makeText(activity, "Image Saved", Toast.LENGTH_LONG).show()
            activity?.findViewById<Button>(R.id.save_to_phone_icon)?.isEnabled = false
        }
    }

    companion object {
        /**
         * Log tag taken from the class name; used in most of the Log calls above.
         */
        val Tag: String = HomeViewModel::class.java.simpleName
    }

    /**
     * Supplies HomeViewModel to ViewModelProvider with the repository passed to the constructor.
     */
    class ViewModelFactory(private val purchaseRepository: AppPurchaseRepository?) :
        ViewModelProvider.Factory {

        /**
         * The unchecked cast is needed because create must return T; the isAssignableFrom check
         * makes sure only HomeViewModel is cast, and any other class throws
         * IllegalArgumentException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                return HomeViewModel(purchaseRepository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
