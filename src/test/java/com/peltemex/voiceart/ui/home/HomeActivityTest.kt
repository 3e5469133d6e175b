/*
 * Launches HomeActivity under Robolectric and checks how it starts and navigates. Saved
 * AppSettings values must seed HomeViewModel. Each screen opened from the home fragment must
 * replace it in home_container until back brings the same instance back. Cancelling the progress
 * dialog must cancel the text-to-image call. launch drains the main looper after setup, so
 * fragments are attached before a test looks at them.
 */
package com.peltemex.voiceart.ui.home

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.fragments.SettingsFragment
import app.text2img.Text2ImgFragment
import com.peltemex.imagaine.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.AppSettings
import ui.finalimage.FinalImageFragment
import ui.inpaint.InPaintFragment
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    init {
        // Spinners report a selection from their layout pass, as on a device (Robolectric's legacy
        // shadow calls the listener from setSelection itself, with no item view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    /**
     * single fails when zero or several visible fragments sit in home_container, so every check
     * also proves exactly one screen is showing.
     */
    private fun HomeActivity.shown(): Fragment =
        supportFragmentManager.fragments.single { it.id == R.id.home_container && it.isVisible }

    @Test
    fun savedSettingsSeedTheViewModel() {
        // AppSettings is written before launch so that the view model created during launch picks
        // these values up.
        AppSettings.guidance = 70
        AppSettings.strength = 30
        AppSettings.steps = 40
        AppSettings.upscaling = 4
        AppSettings.negPrompt = false
        val vm = launch().viewModel
        assertEquals(listOf(70, 30, 40, 4),
            listOf(vm.currentGuidanceScale, vm.currentStrength, vm.currentSteps, vm.currentUpscaleSize))
        assertFalse(vm.isNegativePrompt)
        // With no links saved, the view model's list holds this single loopback address.
        assertEquals(listOf("http://127.0.0.1:7860/"), vm.currentLocalSDLinks.value)
    }

    @Test
    fun eachScreenIsReachedFromHomeAndBackReturns() {
        val activity = launch()
        activity.viewModel.localSDLinks(emptyList()) // requests stop before the network
        val home = activity.homeFragment!!
        fun click(id: Int) { home.requireView().findViewById<View>(id).performClick(); idle() }
        // back also asserts that the very same home fragment instance is showing again, not a new
        // one.
        fun back() { activity.onBackPressedDispatcher.onBackPressed(); idle(); assertSame(home, activity.shown()) }

        click(R.id.btn_generate)
        assertTrue(activity.shown() is Text2ImgFragment); back()
        click(R.id.settings_button)
        assertTrue(activity.shown() is SettingsFragment); back()

        val file = File(activity.cacheDir, "picked.png")
        // An 8 by 8 blank PNG is enough, since only navigation and the file: URL are checked.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        home.uploadImageToFirebase(Uri.fromFile(file)); idle()
        assertTrue(activity.shown() is FinalImageFragment)
        assertTrue(activity.viewModel.imageUrl.startsWith("file:"))
        back()
        // After returning from the result screen, user_image is visible, and clicking it must open
        // InPaintFragment.
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.user_image).visibility)
        click(R.id.user_image)
        assertTrue(activity.shown() is InPaintFragment); back()
    }

    @Test
    fun cancellingTheProgressDialogCancelsTheRunningCall() {
        // A server that takes the connection and never answers.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val activity = launch()
            activity.viewModel.localSDLinks(listOf("http://127.0.0.1:${server.localPort}/"))
            val home = activity.homeFragment!!
            home.requireView().findViewById<View>(R.id.btn_generate).performClick(); idle()
            // The click has created the call by the time the looper is idle, and it stays pending
            // because the socket never answers.
            val call = activity.viewModel.callLocalTextToImagePostResponse!!
            assertTrue(home.progressDialog!!.isShowing)

            assertFalse(call.isCanceled)
            // cancel() rather than dismiss() runs the dialog's cancel handling, which is what must
            // cancel the call.
            home.progressDialog!!.cancel(); idle()
            assertTrue(call.isCanceled)
        }
    }
}
