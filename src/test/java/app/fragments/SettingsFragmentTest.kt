/*
 * Robolectric tests that open the settings screen from the home toolbar and drive its rows,
 * dialogs, spinners, upscale buttons and switches. They check that each change reaches the
 * activity's view model and AppSettings and survives a new activity. They also check the toolbars,
 * the shared 500 ms click guard, and spinner selections reported without an item view. The
 * main-looper clock is advanced by hand, so each click that opens something is followed by idle.
 */
package app.fragments

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.prompt.ArtTerms
import com.google.android.material.slider.Slider
import com.peltemex.imagaine.R
import com.peltemex.voiceart.ui.home.HomeActivity
import com.peltemex.voiceart.utils.ImagAIneToolBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.AppSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    init {
        // Spinners report a selection from their layout pass, as on a device (Robolectric's legacy
        // shadow calls the listener from setSelection itself, with no item view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    private lateinit var activity: HomeActivity

    /**
     * Advances the paused main-looper clock by ms, 100 by default, and runs every task that falls
     * due.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the app and opens the settings screen with the home toolbar's Settings button. */
    private fun openSettings(): View {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle(1000) // the clock starts near 0; the first click must fall outside the 500 ms window
        // homeFragment must be set once setup returns; the click is what opens the settings
        // screen.
        activity.homeFragment!!.requireView().findViewById<View>(R.id.settings_button).performClick()
        idle()
        // single() fails on zero or several settings fragments, so a doubled open shows up here.
        return activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().requireView()
    }

    private fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** Opens a dialog from its settings row, moves its slider and returns the dialog's label. */
    private fun slide(settings: View, row: Int, slider: Int, label: Int, value: Float): String {
        // The click only posts the dialog, so idle is needed before it can be found.
        settings.findViewById<View>(row).performClick(); idle()
        val dialog = dialogs().single()
        // Setting the value fires the slider's change listener, which updates the label that is
        // read next.
        dialog.requireView().findViewById<Slider>(slider).value = value; idle()
        val shown = text(dialog.requireView(), label)
        // Idling 600 ms passes the 500 ms click window, so the next row's click is not swallowed.
        dialog.dismiss(); idle(600)
        return shown
    }

    @Test
    fun eachSettingReachesViewModelAndAppSettingsAndIsThereAfterRestart() {
        val settings = openSettings()
        val vm = activity.viewModel
        // The slider value appears as a whole percent, 80f giving "80%"; steps below appear
        // without a sign, 40f giving "40".
        assertEquals("80%", slide(settings, R.id.prompt_guidance_view, R.id.prompt_guidance, R.id.prompt_value, 80f))
        assertEquals("30%", slide(settings, R.id.image_strength_view, R.id.image_strength, R.id.strength_txt, 30f))
        assertEquals("40", slide(settings, R.id.steps_view, R.id.image_steps, R.id.step_value, 40f))
        // The settings rows repeat the values chosen in the dialogs, in the same order.
        assertEquals(listOf("80%", "30%", "40"),
            listOf(text(settings, R.id.prompt_guidance_text), text(settings, R.id.image_strength_text), text(settings, R.id.steps_text)))
        // Position 4 of the sampler list and position 3 of the type list hold the strings checked
        // below.
        settings.findViewById<Spinner>(R.id.sampler_spinner).setSelection(4); idle()
        settings.findViewById<Spinner>(R.id.choose).setSelection(3); idle()
        // Both switches start checked from their true defaults, so one click each turns them off;
        // upscale2 selects a factor of 2.
        settings.findViewById<View>(R.id.upscale2).performClick()
        settings.findViewById<View>(R.id.negative_prompt).performClick()
        settings.findViewById<View>(R.id.random).performClick()

        assertEquals(listOf(80, 30, 40, 2), listOf(vm.currentGuidanceScale, vm.currentStrength, vm.currentSteps, vm.currentUpscaleSize))
        assertFalse(vm.isNegativePrompt)
        assertEquals(listOf(80, 30, 40, 2), listOf(AppSettings.guidance, AppSettings.strength, AppSettings.steps, AppSettings.upscaling))
        // The type entry keeps its trailing space exactly as the spinner holds it.
        assertEquals(listOf("heun", "Pose "), listOf(AppSettings.currentSampler, AppSettings.currentType))
        assertFalse(AppSettings.negPrompt)
        assertFalse(AppSettings.isRandomSeed)

        // A new activity gets a new view model, seeded from what was saved.
        val again = openSettings()
        assertEquals(listOf(80, 30, 40, 2), activity.viewModel.let { listOf(it.currentGuidanceScale, it.currentStrength, it.currentSteps, it.currentUpscaleSize) })
        assertEquals(listOf("80%", "30%", "40"),
            listOf(text(again, R.id.prompt_guidance_text), text(again, R.id.image_strength_text), text(again, R.id.steps_text)))
        // The spinners show the saved strings again, which proves they select by stored value.
        assertEquals("heun", again.findViewById<Spinner>(R.id.sampler_spinner).selectedItem)
        assertEquals("Pose ", again.findViewById<Spinner>(R.id.choose).selectedItem)
        assertFalse(again.findViewById<CompoundButton>(R.id.negative_prompt).isChecked)
        assertFalse(again.findViewById<CompoundButton>(R.id.random).isChecked)
    }

    @Test
    fun aSelectionReportedWithoutAnItemViewIsStillTaken() {
        val settings = openSettings()
        val chosen = listOf(R.id.sampler_spinner to 2, R.id.choose to 1).map { (id, position) ->
            val spinner = settings.findViewById<Spinner>(id)
            // Calls the listener directly with a null view, as some layout passes do.
            spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())
            spinner.getItemAtPosition(position).toString()
        }
        assertEquals(chosen, listOf(AppSettings.currentSampler, AppSettings.currentType))
    }

    @Test
    fun upscaleButtonsShowWhichOneIsSelected() {
        val settings = openSettings()
        val selected = ContextCompat.getColor(activity, R.color.upscale_selected)
        val ids = listOf(R.id.upscale1, R.id.upscale2, R.id.upscale3)
        // True where a button's background fill equals the selected colour.
        fun colours() = ids.map { (settings.findViewById<View>(it).background as GradientDrawable).color!!.defaultColor == selected }
        // With the upscaling default of 1, only the first button starts selected.
        assertEquals(listOf(true, false, false), colours())
        for ((index, id) in ids.withIndex()) {
            // No idle comes between these clicks, so upscale buttons are not held back by the 500
            // ms window.
            settings.findViewById<View>(id).performClick()
            assertEquals(List(3) { it == index }, colours())
            // Buttons 0, 1 and 2 map to factors 1, 2 and 4, so the third button gives 4, not 3.
            assertEquals(listOf(1, 2, 4)[index], activity.viewModel.currentUpscaleSize)
        }
    }

    @Test
    fun toolbarsFollowTheirAttributesAndButtons() {
        val settings = openSettings()
        val homeBar = activity.homeFragment!!.requireView().findViewById<ImagAIneToolBar>(R.id.home_toolbar)
        val settingsBar = settings.findViewById<ImagAIneToolBar>(R.id.top_toolbar)
        // Visibility is reported in the order back, upgrade, share, settings.
        fun visible(bar: View) = listOf(R.id.back_button, R.id.upgrade_button, R.id.share_button, R.id.settings_button)
            .map { bar.findViewById<View>(it).visibility == View.VISIBLE }
        assertEquals(1, homeBar.childCount) // the layout is inflated once
        // The home bar hides only back, while the settings bar shows only back, each as its
        // attributes set.
        assertEquals(listOf(false, true, true, true), visible(homeBar))
        assertEquals("ImagAIne", text(homeBar, R.id.title))
        assertEquals(listOf(true, false, false, false), visible(settingsBar))
        assertEquals("Settings", text(settingsBar, R.id.title))

        // Back on the settings bar removes the settings fragment and leaves home visible.
        settingsBar.findViewById<View>(R.id.back_button).performClick(); idle()
        assertTrue(activity.homeFragment!!.isVisible)
        assertTrue(activity.supportFragmentManager.fragments.none { it is SettingsFragment })

        homeBar.findViewById<View>(R.id.share_button).performClick()
        // Share starts a chooser whose EXTRA_INTENT holds an ACTION_SEND carrying the app URL as
        // text.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(ArtTerms.APP_URL, share.getStringExtra(Intent.EXTRA_TEXT))

        // The purchase is saved before a new activity starts, so the new home bar shows its
        // purchased title while the settings title is unchanged.
        AppSettings.setProductPurchased(true)
        val pro = openSettings()
        assertEquals("ImagAIne Pro", text(activity.homeFragment!!.requireView(), R.id.title))
        assertEquals("Settings", text(pro.findViewById(R.id.top_toolbar), R.id.title))
    }

    @Test
    fun secondClickWithin500msOpensNoSecondDialog() {
        val settings = openSettings()
        // Three clicks with no idle between them: only the first opens a dialog, and the rest fall
        // inside the window.
        settings.findViewById<View>(R.id.prompt_guidance_view).performClick()
        settings.findViewById<View>(R.id.prompt_guidance_view).performClick()
        settings.findViewById<View>(R.id.steps_view).performClick() // the window is shared
        idle()
        assertEquals(listOf("guidanceDialogFragment"), dialogs().map { it.tag })
        // After 600 ms the window has passed, so the steps row opens its dialog.
        idle(600)
        settings.findViewById<View>(R.id.steps_view).performClick(); idle()
        assertEquals(listOf("guidanceDialogFragment", "stepsDialogFragment"), dialogs().map { it.tag })
    }
}
