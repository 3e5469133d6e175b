/*
 * Drives NotificationHelper under Robolectric with bundles shaped like push payloads, then checks
 * the g_2 dialog it shows: title, text, positive-button label and the activity that button starts.
 * push puts the body under firebasemessage, with title, type and any extra keys alongside.
 * shownDialogs idles the main looper first so posted work runs before the dialogs are read.
 * Dialogs from earlier calls in the same test stay in ShadowDialog's list, so shownDialog takes
 * the last one. The later tests use the real entry points: sendNotification with a RemoteMessage,
 * the messaging service, and a HomeActivity launched with the payload as extras.
 */
package app.notification

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.peltemex.imagaine.R
import com.peltemex.voiceart.notification.MyFirebaseMessagingService
import com.peltemex.voiceart.ui.home.HomeActivity
import m2.g_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AppSettings
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {

    /**
     * One plain activity hosts every dialog and records the intents that buttons start, which
     * pressButton reads back.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun push(type: String, vararg extra: Pair<String, String>) = Bundle().apply {
        putString("firebasemessage", "Body of $type")
        putString("title", "Title of $type")
        putString("type", type)
        extra.forEach { putString(it.first, it.second) }
    }

    private fun shownDialogs(): List<g_2> {
        shadowOf(Looper.getMainLooper()).idle()
        // Only g_2 dialogs count, so any other dialog shown meanwhile is ignored.
        return ShadowDialog.getShownDialogs().filterIsInstance<g_2>()
    }

    /**
     * Also asserts the newest dialog is still showing, so a dialog dismissed earlier cannot
     * satisfy a check.
     */
    private fun shownDialog(): g_2 = shownDialogs().last().also { assertTrue(it.isShowing) }

    private fun text(dialog: g_2, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    /** Checks title, text and button text, presses the button and returns the intent it started. */
    private fun pressButton(type: String, button: String): Intent {
        val dialog = shownDialog()
        assertEquals("Title of $type", text(dialog, R.id.md_styled_dialog_title))
        assertEquals("Body of $type", text(dialog, R.id.md_styled_dialog_description))
        assertEquals(button, text(dialog, R.id.md_styled_dialog_positive))
        dialog.findViewById<Button>(R.id.md_styled_dialog_positive).performClick()
        // The click must close the dialog as well as start an activity.
        assertFalse(dialog.isShowing)
        // Reads the next recorded started intent, here the one the click started.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun googlePlayOpensTheMarketAndClearsTheStoredNotification() {
        // Seeds a stored title so the assertion after the click can see it reset to an empty
        // string.
        AppSettings.notificationTitle = "stored"
        NotificationHelper.showNotification(activity, push("googleplay", "packageName" to "com.example.app"))
        val intent = pressButton("googleplay", "GET NOW")
        // The packageName extra becomes the id in a market URI.
        assertEquals("market://details?id=com.example.app", intent.dataString)
        assertEquals("", AppSettings.notificationTitle)
    }

    @Test
    fun rateAppFallsBackToTheWebStorePageWithoutAMarketApp() {
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.app"))
        // Only the web store URL resolves to an activity.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            web, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // With activity checking on, starting an intent that nothing resolves throws. The market
        // URI therefore fails, and the expected result is the registered web URL.
        shadowOf(activity.application).checkActivities(true)
        NotificationHelper.showNotification(activity, push("rateapp", "packageName" to "com.example.app"))
        // Compares only the URI, the part the fallback decides.
        assertEquals(web.data, pressButton("rateapp", "RATE NOW").data)
    }

    @Test
    fun webLinkAndMessageOpenTheLinkWithTheirOwnButtonText() {
        // A weblink takes its label from the button extra. A message without that extra is
        // expected to show DISMISS.
        NotificationHelper.showNotification(activity, push("weblink", "link" to "https://example.com/a", "button" to "GO"))
        assertEquals("https://example.com/a", pressButton("weblink", "GO").dataString)
        NotificationHelper.showNotification(activity, push("message", "link" to "https://example.com/b"))
        assertEquals("https://example.com/b", pressButton("message", "DISMISS").dataString)
    }

    @Test
    fun aBannerLoadsThroughGlideIntoTheHeader() {
        val file = File(activity.cacheDir, "banner.png")
        // A real 40 by 20 PNG in the cache directory gives the image loader a file URI it can
        // decode offline.
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", file)
        NotificationHelper.showNotification(activity, push("weblink", "bannerUrl" to Uri.fromFile(file).toString()))
        // Polls for up to about two seconds in 10 ms steps, since the dialog may not be shown
        // until the banner load finishes. Each poll also idles the main looper.
        repeat(200) { if (shownDialogs().isEmpty()) Thread.sleep(10) }
        val dialog = shownDialog()
        // A visible header colour view and a drawable in the header image show that the banner was
        // applied.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.md_styled_header_color).visibility)
        assertNotNull(dialog.findViewById<ImageView>(R.id.md_styled_header).drawable)
    }

    @Test
    fun noDialogWithoutAMessageOrForAnUnknownType() {
        // Three cases that must show nothing: a known type without a body, an unknown type, and no
        // bundle at all.
        NotificationHelper.showNotification(activity, push("weblink").apply { remove("firebasemessage") })
        NotificationHelper.showNotification(activity, push("survey"))
        NotificationHelper.showNotification(activity, null)
        assertTrue(shownDialogs().isEmpty())
    }

    @Test
    fun dataOverridesTheNotificationTitleAndBody() {
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.notification.title", "Notification title")
            putString("gcm.notification.body", "Notification body")
            putString("type", "message")
        })
        // With no data keys, the notification's own title and body are shown.
        NotificationHelper.sendNotification(activity, message)
        assertEquals("Notification title", text(shownDialog(), R.id.md_styled_dialog_title))
        assertEquals("Notification body", text(shownDialog(), R.id.md_styled_dialog_description))

        // The same message's bundle is changed in place, so the second send sees data keys beside
        // the notification keys, and the data keys win.
        message.bundle.putString("title", "Data title")
        message.bundle.putString("firebasemessage", "Data body")
        NotificationHelper.sendNotification(activity, message)
        assertEquals("Data title", text(shownDialog(), R.id.md_styled_dialog_title))
        assertEquals("Data body", text(shownDialog(), R.id.md_styled_dialog_description))
    }

    @Test
    fun aPushedMessageReachesTheHomeScreen() {
        // A HomeActivity is set up first. The dialog is then expected even though the test passes
        // the service no activity.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(service.packageName)
        // single() fails on zero or several matches, so this checks that the messaging event
        // reaches exactly this service before onMessageReceived is called directly.
        assertEquals(MyFirebaseMessagingService::class.java.name,
            service.packageManager.queryIntentServices(event, 0).single().serviceInfo.name)
        service.onMessageReceived(RemoteMessage(push("message")))
        assertEquals("Title of message", text(shownDialog(), R.id.md_styled_dialog_title))
    }

    @Test
    fun aLaunchFromTheTrayShowsTheDialogOnlyOnce() {
        val intent = Intent(Intent.ACTION_MAIN).putExtras(push("message"))
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        assertEquals("Body of message", text(shownDialog(), R.id.md_styled_dialog_description))
        // The launch removed the body extra from the activity's intent. Showing the same extras
        // again therefore finds no message, and the count stays at one.
        assertFalse(home.intent.hasExtra("firebasemessage"))
        NotificationHelper.showNotification(home, home.intent.extras)
        assertEquals(1, shownDialogs().size)
    }
}
