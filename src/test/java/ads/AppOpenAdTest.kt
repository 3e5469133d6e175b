/*
 * Drives HomeActivity under Robolectric and counts shown dialogs whose only content is the text
 * "Ad". An unpaid user must see a fresh ad each time the process returns to STARTED, and a
 * purchased user must see none. Each test first unregisters application observers left by earlier
 * tests. It then sets the process lifecycle state by hand around the activity's own create, start,
 * stop and resume calls.
 */
package ads

import android.app.Dialog
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import com.peltemex.voiceart.MyApplication
import com.peltemex.voiceart.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import settings.AppSettings

/**
 * MyApplication's app open ad when the app comes back to the foreground. Robolectric does not run
 * androidx.startup's provider, so the test moves the process lifecycle as ProcessLifecycleOwner
 * would when the activity stops and starts.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    /**
     * The process-wide owner's lifecycle, cast so the test can assign its state directly.
     */
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** Apps of earlier tests in this JVM still observe the process-wide owner; only this test's app may answer. */
    private fun dropEarlierApps() {
        // LifecycleRegistry has no public way to list its observers, so its private map is read by
        // reflection.
        val field = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val observers = (field.get(process) as Iterable<Map.Entry<LifecycleObserver, Any>>).map { it.key }
        // Keeps this test's application and every non-application observer; only stale
        // MyApplication instances are removed.
        observers.filter { it is MyApplication && it !== RuntimeEnvironment.getApplication() }
            .forEach(process::removeObserver)
    }

    /**
     * Expects one ad after the first foreground entry, then a second, newly shown ad after a
     * background and foreground round trip.
     */
    @Test
    fun unpaidUserSeesTheAppOpenAdOnEachReturnToTheForeground() {
        dropEarlierApps()
        // CREATED before the activity exists and STARTED after setup mirror a cold start reaching
        // the foreground.
        process.currentState = Lifecycle.State.CREATED
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        process.currentState = Lifecycle.State.STARTED
        // Runs the main-looper tasks that are already due, so posted ad work finishes before the
        // dialog count is taken.
        idle()
        assertEquals(1, adsShowing().size)
        // Dismissing the ad here means the next adsShowing count can only see a newly shown ad.
        adsShowing().single().dismiss()
        idle()

        controller.pause().stop()
        // Stopping the activity and dropping the process to CREATED mirrors the app going to the
        // background.
        process.currentState = Lifecycle.State.CREATED
        controller.start().resume()
        process.currentState = Lifecycle.State.STARTED
        idle()
        assertEquals(1, adsShowing().size)
        // getShownDialogs keeps every dialog ever shown, so a count of 2 proves a second ad
        // appeared rather than the first one reopening.
        assertEquals(2, ShadowDialog.getShownDialogs().count { isAd(it) })
    }

    /**
     * LazyApplication defers creating the application until it is first requested, which lets the
     * callback below be registered before onCreate.
     */
    @Test
    @LazyApplication(LazyLoad.ON)
    fun purchasedUserSeesNoAppOpenAd() {
        // Purchased before MyApplication.onCreate runs, as for a user who bought Pro earlier.
        val purchased = ApplicationLifecycleCallback { app, stage ->
            if (stage == ApplicationStage.PRE_ON_CREATE) {
                // AppSettings needs prefs before any setter, so init comes first.
                AppSettings.init(app)
                AppSettings.setProductPurchased(true)
            }
        }
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(purchased)
        try {
            // Requesting the application creates it here, firing the PRE_ON_CREATE callback.
            RuntimeEnvironment.getApplication()
        } finally {
            // Removed in finally so the callback cannot reach applications created by later tests.
            ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(purchased)
        }
        dropEarlierApps()
        process.currentState = Lifecycle.State.CREATED
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        process.currentState = Lifecycle.State.STARTED
        idle()
        // Every dialog ever shown is counted, so 0 means no ad appeared at any point.
        assertEquals(0, ShadowDialog.getShownDialogs().count { isAd(it) })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * isShowing leaves out ads that have already been dismissed.
     */
    private fun adsShowing() = ShadowDialog.getShownDialogs().filter { it.isShowing && isAd(it) }

    /** The ads stand-in shows its ad as a dialog holding only the text "Ad". */
    private fun isAd(dialog: Dialog) =
        ((dialog.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)) as? TextView)?.text == "Ad"
}
