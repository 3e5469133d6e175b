/*
 * Checks the interstitial ad in HomeFragment under Robolectric. HomeActivity is set up and DoraSDK
 * is initialized against a local StatsServer. An upload to Firebase Storage is then handed to
 * showInterstitialAds, and the test expects a dialog to show and an app_ad_viewed event carrying
 * the ad key and zone to reach POST /events. Dismissing the dialog must set the fragment's
 * interstitialAds back to null. Robolectric's paused main looper runs posted work only when idled,
 * so the test idles it after each step and on every wait.
 */
package home

import android.net.Uri
import android.os.Looper
import com.calldorado.doralytics.sdk.DoraSDK
import com.calldorado.doralytics.sdk.base.SdkState
import com.calldorado.doralytics.server.StatsServer
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.google.gson.JsonParser
import com.peltemex.voiceart.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The interstitial HomeFragment shows during an upload. */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    @Test
    fun impressionSendsAppAdViewedAndDismissalDropsTheAd() {
        val server = StatsServer()
        try {
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // The SDK as the app starts it, but against the stats server stand-in.
            System.setProperty(DoraSDK.BASE_URL_PROPERTY, server.start())
            // A fresh SdkState clears any init state left from the activity's start, so this init
            // registers with the server URL that was just set.
            SdkState.INSTANCE = SdkState()
            DoraSDK.init(activity.application, "sdk-id", "secret", DoraSDK.messageCallback)
            val prefs = activity.getSharedPreferences("doraSdk", 0)
            // The same readiness check as in the Java SDK test: the handshake flag and a stored
            // config request time.
            waitFor { prefs.getBoolean("isHandshake", false) && prefs.getLong("configRequestTime", 0) > 0 }

            // single() fails unless exactly one HomeFragment is attached.
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
            // Three bytes give putFile a real file to upload; the ad is shown for the upload task
            // that putFile returns.
            val image = File(activity.filesDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            fragment.showInterstitialAds(Firebase.storage.reference.child("picked.png").putFile(Uri.fromFile(image)))
            // Idling runs the posted work that shows the dialog, so only after this can it report
            // isShowing.
            idle()
            val ad = ShadowDialog.getLatestDialog()
            assertTrue(ad.isShowing)
            assertNotNull(fragment.interstitialAds)

            // Events can arrive spread over several POSTs, so every batch is flattened and exactly
            // one app_ad_viewed must be among them.
            waitFor { server.received("POST", "/events").any { it.body.contains("app_ad_viewed") } }
            val event = server.received("POST", "/events").flatMap {
                JsonParser.parseString(it.body).asJsonObject.getAsJsonArray("events").map { e -> e.asJsonObject }
            }.single { it.get("name").asString == "app_ad_viewed" }
            val params = event.getAsJsonObject("params")
            // The event's ad_key must equal the interstitial unit id string exactly as written.
            assertEquals("<INTERSTITIAL_AD_UNIT_ID>", params.get("ad_key").asString)
            assertEquals("art_creation_interstitial", params.get("zone").asString)

            ad.dismiss()
            // Idling lets the dismiss listener run; only after that is interstitialAds null.
            idle()
            assertNull(fragment.interstitialAds)
        } finally {
            // This runs in finally, so the server and the property are released even when an
            // assertion fails.
            server.stop()
            System.clearProperty(DoraSDK.BASE_URL_PROPERTY)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike the Java helper, this idles the main looper on every round; the test runs on the main
     * thread, so work posted there would not run during the sleeps otherwise.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }
}
