/*
 * Runs each image job end to end in Robolectric against an ImageServer on a free loopback port. It
 * then calls HomeViewModel's request methods directly for empty, failing, body-less, undecodable
 * and cancelled responses. setUp starts the server, builds HomeActivity, points the view model's
 * links at the server and types a prompt; tearDown stops the server. Calls finish on other threads
 * and report back through the main looper, so checks use await, which drains the looper and sleeps
 * until a value appears. Expected pixels come from ImageServer.colour applied to the server's last
 * request.
 */
package com.peltemex.voiceart.image

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.prompt.ProgressDialog
import com.peltemex.imagaine.R
import com.peltemex.voiceart.ui.home.HomeActivity
import com.peltemex.voiceart.widgets.InPaintView
import com.sun.net.httpserver.HttpServer
import home.HomeViewModel
import imageserver.ImageServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowToast
import settings.AppSettings
import ui.finalimage.FinalImageFragment
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/**
 * The image jobs from their screens to their results, against the stand-in image server on
 * loopback, then the paths HomeViewModel's requests check.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(instrumentedPackages = ["imageserver"])
class ImageJobsTest {

    /**
     * A new server is made for each test; port 0 lets the system choose a free port.
     */
    private lateinit var server: ImageServer
    private lateinit var activity: HomeActivity
    private lateinit var vm: HomeViewModel

    companion object {
        /**
         * On a device Retrofit sees the Dalvik VM and calls back on the main thread, as
         * HomeViewModel expects; this class's own sandbox (its Config) tells it so before the app
         * first looks its platform up.
         */
        @BeforeClass
        @JvmStatic
        fun retrofitOnAndroid() {
            val vmName = System.getProperty("java.vm.name")
            // The real VM name is put back right after, so only retrofit2.Platform's static
            // initialiser, forced to run now by Class.forName with initialize true, ever sees
            // Dalvik.
            System.setProperty("java.vm.name", "Dalvik")
            Class.forName("retrofit2.Platform", true, ImageJobsTest::class.java.classLoader)
            System.setProperty("java.vm.name", vmName)
        }
    }

    @Before
    fun setUp() {
        server = ImageServer(0).start()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        vm = activity.viewModel
        // Every request goes to this test's server unless a test calls localSDLinks again with
        // another address.
        vm.localSDLinks(listOf(server.link()))
        // This prompt is what the generate tests expect to arrive URL-encoded as "a+red+fox".
        activity.findViewById<EditText>(R.id.prompt_text).setText("a red fox")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Checks up to 1000 times, draining the main looper before each check and sleeping 10 ms after
     * a miss. A result therefore has about ten seconds plus looper time to appear. Returns the
     * first non-null value; otherwise it fails with "timed out".
     */
    private fun <T : Any> await(what: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Waits until the latest toast has exactly this text; a later toast with other text keeps it
     * waiting.
     */
    private fun awaitToast(text: String) = await { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    /**
     * performClick returns false when the view has no click listener, so this also fails on an
     * unwired button.
     */
    private fun click(id: Int) = assertTrue(activity.findViewById<View>(id).performClick())

    /**
     * Writes a 32 by 32 PNG of a single colour into the activity's cache, optionally in a
     * subfolder, and returns its file Uri. Tests that need two pictures with the same file name
     * use different folders.
     */
    private fun picked(colour: Int, folder: String = ""): Uri {
        val file = File(File(activity.cacheDir, folder).apply { mkdirs() }, "picked.png")
        val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun dialog() = ProgressDialog(activity, activity.lifecycleScope).apply { show() }

    /**
     * Forces the alpha byte to full, so an inverted or blended RGB value compares equal to what
     * getPixel returns.
     */
    private fun opaque(colour: Int) = colour or 0xFF000000.toInt()

    @Test
    fun textToImageShowsThePromptsPicture() {
        click(R.id.btn_generate)
        val image = await { vm.textToImageImageBitmap.value }
        // The server picks its colour from the request it received, so the expected pixel is read
        // back from lastRequest rather than fixed.
        val colour = ImageServer.colour(server.lastRequest)
        assertEquals("a+red+fox", server.lastRequest["input_text"])
        assertEquals(64, image.width)
        assertEquals(colour, image.getPixel(0, 0))
        // Row 0 of the 64-pixel-wide result holds the colour itself, and row 20 holds its inverse
        // with full alpha.
        assertEquals(opaque(colour.inv()), image.getPixel(0, 20))
        await { activity.findViewById<ImageView>(R.id.text2img).drawable }
        // By the time the image is displayed, the fragment's progress dialog must already be
        // dismissed.
        assertFalse(activity.homeFragment!!.progressDialog!!.isShowing)
    }

    @Test
    fun imageToImageChangesThePickedImage() {
        activity.homeFragment!!.uploadImageToFirebase(picked(Color.RED))
        val image = await { vm.imageToImageImageBitmap.value }
        // Uploading a file Uri gives the server a file: URL to read the picked picture from.
        assertTrue(server.lastRequest["image_url"].toString().startsWith("file:"))
        val colour = ImageServer.colour(server.lastRequest)
        // Shifts 0, 8 and 16 take the blue, green and red bytes, and each moves half way from red
        // toward the server's colour, rounded. For example, a red byte of 255 and a server byte of
        // 0 give Math.round(127.5) = 128.
        val half = (0..16 step 8).sumOf { shift ->
            val from = Color.RED shr shift and 0xFF
            Math.round(from + ((colour shr shift and 0xFF) - from) * 0.5).toInt() shl shift
        }
        assertEquals(32, image.width)
        assertEquals(opaque(half), image.getPixel(5, 5))
        await { activity.findViewById<ImageView>(R.id.final_image).drawable }
    }

    @Test
    fun inPaintingFillsTheMaskedArea() {
        activity.homeFragment!!.uploadImageToFirebase(picked(Color.BLUE))
        await { vm.imageToImageImageBitmap.value }
        // showInPaint opens the in-paint screen; draining the looper makes its view exist before
        // findViewById.
        activity.showInPaint()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.findViewById<InPaintView>(R.id.in_paint_view)
        // A down at (10,10), a move to (30,30) and an up there draw one stroke, which makes the
        // mask available and shows the mask buttons.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 30f))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, vm.isMaskAvailable.value)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mask_buttons_container).visibility)

        // Inverted, the mask marks everything but the stroke near the top left corner.
        click(R.id.invert_mask)
        click(R.id.in_paint_button)
        val dialog = activity.homeFragment!!.progressDialog!!
        assertTrue(dialog.isShowing)
        val image = await { vm.inPaintingImageBitmap.value }
        assertFalse(dialog.isShowing)
        assertTrue(server.lastRequest["mask_url"].toString().startsWith("file:"))
        assertEquals(32, image.width)
        // The bottom-right pixel at (31,31) lies inside the inverted mask, so it must carry the
        // fill colour the server chose.
        assertEquals(ImageServer.colour(server.lastRequest), image.getPixel(31, 31))
        await { activity.findViewById<ImageView>(R.id.final_image).drawable }
    }

    @Test
    fun upscaleAndSaveTheResult() {
        click(R.id.btn_generate)
        await { vm.textToImageImageBitmap.value }
        click(R.id.upscale_button)
        val dialog = activity.homeFragment!!.progressDialog!!
        assertTrue(dialog.isShowing)
        val image = await { vm.upScaleImageBitmap.value }
        assertFalse(dialog.isShowing)
        // Without a purchase the upscale factor sent is 1; the server reads request numbers back
        // as Double.
        assertEquals(1.0, server.lastRequest["upscale"])
        assertEquals(64, image.width)
        // The result screen is the fragment that was added last.
        val result = activity.supportFragmentManager.fragments.last() as FinalImageFragment
        await { result.requireView().findViewById<ImageView>(R.id.final_image).drawable }

        // Saving must show the toast, disable the save icon and clear upScaleImageBitmap, all
        // synchronously within the click.
        click(R.id.save_to_phone_icon)
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.findViewById<View>(R.id.save_to_phone_icon).isEnabled)
        assertNull(vm.upScaleImageBitmap.value)
    }

    @Test
    fun purchasedRequestsCarryTheSettingsUnpaidOnesDoNot() {
        click(R.id.btn_generate)
        await { vm.textToImageImageBitmap.value }
        // An unpaid request carries only these three fields; settings fields such as steps,
        // guidance, scheduler and seed join once the purchase flag is set.
        assertEquals(setOf("uuid", "input_text", "isneg"), server.lastRequest.keys)

        AppSettings.setProductPurchased(true)
        vm.currentUpscaleSize = 2
        // Clearing the earlier result first makes the await below wait for the new response
        // instead of returning the old bitmap; the request methods also accept a null dialog.
        vm.onTextToImageImageChanged(null)
        vm.localSDTextToImageResponse(activity, null, listOf(server.link()))
        await { vm.textToImageImageBitmap.value }
        assertEquals(25.0, server.lastRequest["num_inference_steps"])
        assertEquals(10.0, server.lastRequest["guidance_scale"])
        assertEquals(AppSettings.currentSampler, server.lastRequest["scheduler"])
        assertTrue(server.lastRequest.containsKey("seed"))

        // Upscale reads its source from upscaleUrl, set here to a picked file so the server has a
        // picture to scale.
        vm.upscaleUrl = picked(Color.GREEN).toString()
        vm.localSDUpScaleResponse(activity, null, listOf(server.link()))
        assertEquals(64, await { vm.upScaleImageBitmap.value }.width)
        // The upscale size of 2 set earlier reaches the server now that the product counts as
        // purchased.
        assertEquals(2.0, server.lastRequest["upscale"])
    }

    @Test
    fun failedImageToImageShowsNoEarlierResult() {
        val home = activity.homeFragment!!
        home.uploadImageToFirebase(picked(Color.RED))
        // The first result must be on screen before back closes it, so a blank final_image later
        // shows the old picture was not reused.
        await { activity.findViewById<ImageView>(R.id.final_image)?.drawable }
        activity.onBackPressedDispatcher.onBackPressed()
        // A server that takes the connection and drops it unanswered when closed.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            vm.localSDLinks(listOf("http://127.0.0.1:${silent.localPort}/"))
            home.uploadImageToFirebase(picked(Color.BLUE))
            // About half a second of draining while the call hangs; the final image must stay
            // empty rather than bring back the earlier red result.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertNull(activity.findViewById<ImageView>(R.id.final_image).drawable)
        }
        // The call fails only once the socket has closed, and that failure produces the retry
        // toast.
        awaitToast("Please try again")
        assertNull(vm.imageToImageImageBitmap.value)
        assertNull(activity.findViewById<ImageView>(R.id.final_image).drawable)
    }

    @Test
    fun emptyLinkListSendsNothing() {
        val dialog = dialog()
        // With no links the request goes nowhere: nothing reaches the server and the dialog is
        // dismissed.
        vm.localSDTextToImageResponse(activity, dialog, emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertNull(server.lastRequest)
    }

    @Test
    fun httpErrorOnUpscaleSaysTryAgainAndClosesTheDialog() {
        val dialog = dialog()
        // The upscale source names a file that was never written; the resulting HTTP error must
        // end in a retry toast, no bitmap and a closed dialog.
        vm.upscaleUrl = File(activity.cacheDir, "missing.png").toURI().toString()
        vm.localSDUpScaleResponse(activity, dialog, listOf(server.link()))
        awaitToast("Try Again!")
        assertNull(vm.upScaleImageBitmap.value)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun responseWithoutBodyDoesNotShowThePreviousImage() {
        click(R.id.btn_generate)
        await { vm.textToImageImageBitmap.value }
        val empty = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Status 204 with a length of -1 sends headers only, so the response has no body.
        empty.createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
        empty.start()
        try {
            vm.localSDTextToImageResponse(activity, null, listOf("http://127.0.0.1:${empty.address.port}/"))
            // await needs a non-null value, so true.takeIf turns the null check into one; the
            // earlier bitmap must be cleared, not kept.
            await { true.takeIf { vm.textToImageImageBitmap.value == null } }
        } finally {
            empty.stop(0)
        }
    }

    @Test
    fun undecodableBodyClearsTheResultAndUpscaleSaysTryAgain() {
        click(R.id.btn_generate)
        await { vm.textToImageImageBitmap.value }
        val text = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // A complete 200 response whose four bytes are plain text, not an image.
        text.createContext("/") { it.sendResponseHeaders(200, 4); it.responseBody.use { out -> out.write("text".toByteArray()) } }
        text.start()
        ShadowBitmapFactory.setAllowInvalidImageData(false) // as on a device: no bitmap from text
        try {
            val links = listOf("http://127.0.0.1:${text.address.port}/")
            vm.localSDTextToImageResponse(activity, null, links)
            await { true.takeIf { vm.textToImageImageBitmap.value == null } }
            vm.upscaleUrl = picked(Color.GREEN).toString()
            vm.localSDUpScaleResponse(activity, null, links)
            awaitToast("Try Again!")
        } finally {
            text.stop(0)
        }
    }

    @Test
    fun uploadsWithTheSameFileNameKeepTheirOwnImages() {
        val home = activity.homeFragment!!
        home.uploadImageToFirebase(picked(Color.RED, "first"))
        // imageUrl stays empty until the first upload is done; its value is kept so the second
        // upload can be told apart.
        val first = await { vm.imageUrl.takeIf { it.isNotEmpty() } }
        home.uploadImageToFirebase(picked(Color.BLUE, "second"))
        await { vm.imageUrl.takeIf { it != first } }
        val source = File(File(activity.cacheDir, "first"), "picked.png").readBytes()
        // Both pictures are named picked.png, yet the file behind the first URL must still hold
        // the red picture's bytes after the blue one is uploaded.
        assertTrue(source.contentEquals(File(Uri.parse(first).path!!).readBytes()))
    }

    @Test
    fun uploadsEndingAfterTheHomeScreenIsGoneDoNothing() {
        val home = activity.homeFragment!!
        home.uploadImageToFirebase(picked(Color.RED))
        home.uploadMaskToFirebaseStorage(picked(Color.BLACK, "mask"))
        home.uploadUpscaleToFirebase(picked(Color.WHITE, "upscale"))
        // commitNow removes the home fragment immediately, before any of the three uploads has
        // reported back.
        activity.supportFragmentManager.beginTransaction().remove(home).commitNow()
        // Five drains give pending callbacks the chance to run; none of them may send a request
        // once the fragment is gone.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        assertNull(server.lastRequest)
    }

    @Test
    fun failedUploadSaysSoAndHidesGenerate() {
        val home = activity.homeFragment!!
        // The Uri names a file that was never created, so the upload fails before any request is
        // made.
        home.uploadImageToFirebase(Uri.fromFile(File(activity.cacheDir, "gone.png")))
        awaitToast("Unable to upload image. Please try again later")
        assertFalse(home.progressDialog!!.isShowing)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_generate).visibility)
        assertNull(server.lastRequest)
    }

    @Test
    fun cancellingTheUpscaleDialogCancelsTheCall() {
        click(R.id.btn_generate)
        await { vm.textToImageImageBitmap.value }
        // A server that takes the connection and never answers.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            vm.localSDLinks(listOf("http://127.0.0.1:${silent.localPort}/"))
            click(R.id.upscale_button)
            // The upscale call object is set only once the request has been made; await waits for
            // it.
            val call = await { vm.callLocalUpScalePostResponse }
            // cancel(), unlike dismiss(), runs the dialog's cancel handling, which must cancel the
            // pending call and show the cancelled toast.
            activity.homeFragment!!.progressDialog!!.cancel()
            awaitToast("Cancelled by User")
            assertTrue(call.isCanceled)
        }
    }

    @Test
    fun cancellingTheDialogCancelsTheCall() {
        val dialog = dialog()
        // A server that never answers, so the cancel cannot lose a race with the response.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            vm.localSDTextToImageResponse(activity, dialog, listOf("http://127.0.0.1:${silent.localPort}/"))
            dialog.cancel()
            awaitToast("Cancelled by User")
            assertNull(vm.textToImageImageBitmap.value)
        }
    }
}
