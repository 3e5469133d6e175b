/*
 * Turns a push payload into a dialog shown over an Activity, taking it either from an Intent
 * extras Bundle or from a Firebase RemoteMessage. showNotification and sendNotification pull the
 * title, text, type, package name, link and banner URL out of their source and pass them to
 * loadImageIfNecessary. That method loads a non-blank banner with Glide as a Bitmap before calling
 * buildNotificationDialog, or calls it at once. buildNotificationDialog chooses the button text
 * and click action by type, fills in the header image, title and description, and shows the dialog
 * through showNotificationDialog. The launching intent's "firebasemessage" extra is shared state:
 * the Glide callbacks show a dialog only while it is present, and showNotificationDialog removes
 * it just before showing.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import com.peltemex.imagaine.R
import com.peltemex.voiceart.widgets.AspectRatioLayout

import m2.g_2

import o2.b_2

import settings.AppSettings

/**
 * Holds no fields of its own; the only state its methods read or change is the activity's intent
 * extras and the AppSettings values.
 */
object NotificationHelper {

    /**
     * getIdentifier returns 0 when a name is not found, so the checks below fall through from the
     * app's mipmap launcher icon to its drawable, and then to the platform's default app icon.
     */
    fun getIconRes(context: Context): Int {
        val resources = context.resources
        val localIconId = resources.getIdentifier("ic_launcher", "mipmap", context.packageName)
        val drawableId = resources.getIdentifier("ic_launcher", "drawable", context.packageName)
        return if (localIconId > 0) localIconId
        else if (drawableId > 0) drawableId
        else android.R.drawable.sym_def_app_icon
    }

    private fun openUrl(activity: Activity, url: String?) {
        // Open a link in the browser, ignoring any failure
        try {
            // No flags are added here, unlike the market intent in openPlayStore. Any exception,
            // including a missing browser, is swallowed, so a click can do nothing.
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(webIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing for a null bundle, because the safe call yields null rather than true. It also
     * does nothing when the "firebasemessage" key is absent.
     */
    fun showNotification(mActivity: Activity, bundle: Bundle?) {

        // Check whether the notification is already processed or not
        if (bundle?.containsKey("firebasemessage") == true) {
            // Each missing key becomes an empty string. The button text from "button" later falls
            // back to a per-type default when it is empty.
            val title =
                if (bundle.containsKey("title")) bundle.getString("title") else ""
            val msg =
                if (bundle.containsKey("firebasemessage")) bundle.getString("firebasemessage") else ""
            val packageName =
                if (bundle.containsKey("packageName")) bundle.getString("packageName") else ""
            val link = if (bundle.containsKey("link")) bundle.getString("link") else ""
            val bannerUrl = if (bundle.containsKey("bannerUrl")) bundle.getString("bannerUrl") else ""
            val notificationType =
                if (bundle.containsKey("type")) bundle.getString("type") else ""
            val buttonText = if (bundle.containsKey("button")) bundle.getString("button") else ""
            loadImageIfNecessary(
                mActivity,
                bannerUrl,
                title,
                msg,
                packageName,
                link,
                buttonText,
                notificationType
            )
        }
    }

    /**
     * Whether a banner is loaded decides whether the dialog gets a header image. In both paths
     * buildNotificationDialog is what finally builds and shows the dialog.
     */
    fun loadImageIfNecessary(
        activity: Activity?,
        bannerUrl: String?,
        title: String?,
        description: String?,
        packageName: String?,
        weblinkUrl: String?,
        buttonText: String?,
        notificationType: String?
    ) {
        // A whitespace-only URL such as "  " trims to empty, so it takes the else branch and the
        // dialog is built without a banner.
        if (!TextUtils.isEmpty(bannerUrl) && bannerUrl?.trim { it <= ' ' }?.isNotEmpty() == true) {
            // With a null activity and a non-blank URL, nothing is loaded or shown.
            if (activity != null) {
                Glide.with(activity)
                    .asBitmap()
                    .load(bannerUrl)
                    .listener(
                        object : RequestListener<Bitmap> {
                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any,
                                target: Target<Bitmap>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide go on to deliver the bitmap to the
                                // CustomTarget below, which builds the dialog.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // A failed banner load still yields a text-only dialog, but only
                                // while the extra is present. Because showNotificationDialog
                                // removes that extra, a dialog is not shown again after one has
                                // already been shown.
                                if (activity.intent.extras != null && activity.intent.extras?.containsKey("firebasemessage") == true) {
                                    buildNotificationDialog(
                                        activity,
                                        null,
                                        title,
                                        description,
                                        packageName,
                                        weblinkUrl,
                                        buttonText,
                                        notificationType
                                    )
                                }
                                return false
                            }
                        }
                    )
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The decoded banner becomes the header image of the dialog.
                            buildNotificationDialog(
                                activity,
                                resource,
                                title,
                                description,
                                packageName,
                                weblinkUrl,
                                buttonText,
                                notificationType
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            }
        } else {
            // A blank URL skips Glide entirely, so the dialog is built immediately without a
            // header image.
            buildNotificationDialog(
                activity,
                null,
                title,
                description,
                packageName,
                weblinkUrl,
                buttonText,
                notificationType
            )
        }
    }

    /**
     * Feeds loadImageIfNecessary from a RemoteMessage, so it serves the same dialog path as
     * showNotification but takes its values from the message instead of intent extras.
     */
    fun sendNotification(
        activity: Activity,
        remoteMessage: RemoteMessage
    ) {

        // The notification part is filled from the bundle only when the bundle carries one;
        // otherwise title and body stay empty unless the data map supplies them.
        if (remoteMessage.notification == null) {
            if (NotificationParams.isNotification(remoteMessage.bundle)) {
                remoteMessage.notification =
                    RemoteMessage.Notification(NotificationParams(remoteMessage.bundle))
            }
        }

        var title = ""
        var body = ""

        if (remoteMessage.notification != null) {
            // The "" + prefix turns the nullable title and body into String values.
            title = "" + remoteMessage.notification?.title
            body = "" + remoteMessage.notification?.body
        }

        var type = ""
        var packageName = ""
        var link = ""
        var bannerUrl = ""
        // Data-map values override the title and body taken from the notification part, and the
        // key "firebasemessage" supplies the body.
        val notificationData = remoteMessage.data

        // Each getOrDefault runs only after containsKey succeeds, so a key the data map lacks
        // leaves the earlier value in place. For example, data {title: "Hi"} replaces a
        // notification title "X" with "Hi".
        if (notificationData.containsKey("type"))
            type = "" + notificationData.getOrDefault("type", null)

        if (notificationData.containsKey("bannerUrl"))
            bannerUrl = "" + notificationData.getOrDefault("bannerUrl", null)

        if (notificationData.containsKey("title"))
            title = "" + notificationData.getOrDefault("title", null)

        if (notificationData.containsKey("firebasemessage"))
            body = "" + notificationData.getOrDefault("firebasemessage", null)

        if (notificationData.containsKey("packageName"))
            packageName = "" + notificationData.getOrDefault("packageName", null)

        if (notificationData.containsKey("link"))
            link = "" + notificationData.getOrDefault("link", null)

        // Passing "" as the button text makes buildNotificationDialog fall back to its per-type
        // default label.
        loadImageIfNecessary(
            activity, bannerUrl,
            title, body, packageName, link, "", type
        )
    }

    /**
     * Trigger the visibility of the notification dialog
     * @param activity Activity instance
     */
    internal fun showNotificationDialog(activity: Activity, notificationDialog: g_2?) {
        if (notificationDialog != null) {
            val bundle = activity.intent.extras
            if (bundle?.containsKey("firebasemessage") == true) {
                // Removing the extra before show() makes the later "firebasemessage" checks in the
                // Glide callbacks fail, so the same launch intent does not trigger a second
                // dialog.
                activity.intent.removeExtra("firebasemessage")
            }
            notificationDialog.show()
        }
    }

    /**
     * Glide listener that fills or hides the header view and then shows the given dialog. It holds
     * the view, activity and dialog for the lifetime of the request.
     */
    class HeaderImageListener : RequestListener<Bitmap> {
        private var headerImageView: ImageView
        private var activity: Activity
        private var builder: g_2

        constructor(
            headerImage: ImageView,
            activity: Activity,
            builder: g_2
        ) {
            this.headerImageView = headerImage
            this.activity = activity
            this.builder = builder
        }

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // A loaded image makes the header visible. A failed load hides it instead, so the
            // dialog never shows an empty header.
            headerImageView.visibility = ImageView.VISIBLE
            headerImageView.setImageBitmap(resource)
            if (activity.intent.extras != null && activity.intent.extras?.containsKey("firebasemessage") == true) {
                showNotificationDialog(activity, builder)
            }
            // Returning false in both callbacks leaves Glide's normal target handling in place for
            // the ImageView passed to into().
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            headerImageView.visibility = ImageView.GONE
            if (activity.intent.extras != null && activity.intent.extras?.containsKey("firebasemessage") == true) {
                showNotificationDialog(activity, builder)
            }
            return false
        }
    }

    @SuppressLint("CheckResult")
    private fun displayNotificationDialog(
        activity: Activity,
        builder: g_2,
        imageUrl: String?,
        headerImage: ImageView
    ) {
        // With a URL, the dialog is shown later from HeaderImageListener, once loading succeeds or
        // fails. With a null or empty URL, the header is hidden and the dialog is shown at once.
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(activity)
                .asBitmap()
                    .load(imageUrl)
                    .listener(
                        HeaderImageListener(
                            headerImage,
                            activity,
                            builder
                        )
                    )
                    .into(headerImage)
        } else {
            headerImage.visibility = ImageView.GONE
            showNotificationDialog(activity, builder)
        }
    }

    private fun openPlayStore(activity: Activity, packageName: String?) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        )
        // These flags apply only to the market intent. The web fallback below is started without
        // them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no app handles the market scheme. This second startActivity is not
            // inside a try, so a failure here is not caught.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    fun buildNotificationDialog(
        activity: Activity?,
        bitmap: Bitmap?,
        title: String?,
        description: String?,
        packageName: String?,
        weblinkUrl: String?,
        buttonText: String?,
        notificationType: String?
    ) {
        // Everything below touches views, so it is posted to the UI thread. With a null activity,
        // no dialog is built.
        activity?.runOnUiThread {

            var builder: g_2? = null

            // The comparison ignores case, so "GooglePlay" matches. A null or unrecognised type
            // matches no branch, which leaves builder null and shows nothing.
            if (notificationType.equals("googleplay", true)) {
                var btnText = buttonText

                // TextUtils.isEmpty treats null and "" alike, so each branch always ends up with a
                // non-null label and its let block always runs.
                if (TextUtils.isEmpty(btnText)) {
                    btnText = "GET NOW"
                }
                val builderInstance = btnText?.let {
                    g_2.a_2(activity)
                        .a()
                        .z(Color.WHITE)
                        .m(
                            b_2.b(activity, activity.resources.getColor(R.color.md_material_blue_800))
                        )
                        .B(true)
                        .j(it)
                        .q({ dialog, _ ->
                            dialog.dismiss()
                            // Opening the store comes after the dismiss call. The six AppSettings
                            // values are then blanked, and the x callback blanks the same six
                            // values.
                            openPlayStore(activity, packageName)
                            AppSettings.bannerUrl = ""
                            AppSettings.notificationTitle = ""
                            AppSettings.description = ""
                            AppSettings.packageName = ""
                            AppSettings.webLinkUrl = ""
                            AppSettings.notificationType = ""
                        })
                        .x { dialog: DialogInterface? ->
                            AppSettings.bannerUrl = ""
                            AppSettings.notificationTitle = ""
                            AppSettings.description = ""
                            AppSettings.packageName = ""
                            AppSettings.webLinkUrl = ""
                            AppSettings.notificationType = ""

                        }
                }
                // The configured chain result is wrapped in a g_2, which is the object shown later
                // by showNotificationDialog.
                builder = builderInstance?.let { g_2(it) }

            } else if (notificationType.equals("weblink", true)) {

                var btnText = buttonText

                if (TextUtils.isEmpty(btnText)) {
                    btnText = "VISIT NOW"
                }
                val builderInstance= btnText?.let {
                    g_2.a_2(activity)
                        .a()
                        .z(Color.WHITE)
                        .m(
                            b_2.b(activity, activity.resources.getColor(R.color.md_material_blue_800))
                        )
                        .B(true)
                        .j(it)
                        .q({ dialog, _ ->
                            dialog.dismiss()
                            openUrl(activity, weblinkUrl)
                        })
                }
                builder = builderInstance?.let { g_2(it) }
            } else if (notificationType.equals("message", true)) {

                var btnText = buttonText

                if (TextUtils.isEmpty(btnText)) {
                    btnText = "DISMISS"
                }
                val builderInstance= btnText?.let {
                    g_2.a_2(activity)
                        .a()
                        .z(Color.WHITE)
                        .m(
                            b_2.b(activity, activity.resources.getColor(R.color.md_material_blue_800))
                        )
                        .B(true)
                        .j(it)
                        .q({ dialog, _ ->
                            dialog.dismiss()
                            openUrl(activity, weblinkUrl)
                        })
                }
                builder = builderInstance?.let { g_2(it) }
            } else if (notificationType.equals("rateapp", true)) {
                var btnText = buttonText

                if (TextUtils.isEmpty(btnText)) {
                    btnText = "RATE NOW"
                }
                val builderInstance= btnText?.let {
                    g_2.a_2(activity)
                        .z(Color.WHITE)
                        .m(
                            b_2.b(activity, activity.resources.getColor(R.color.md_material_blue_800))
                        )
                        .B(true)
                        .a()
                        .j(it)
                        .q({ dialog, _ ->
                            dialog.dismiss()
                            openPlayStore(activity, packageName)
                        })
                }
                    builder = builderInstance?.let {  g_2(it) }
            }


            // The view setup runs only when one of the four types matched.
            if (builder != null) {
                val currentLayout = builder.c
                val rootView = currentLayout.k
                // Both the view and, when its parent is a ViewGroup, that parent lose their
                // padding. The safe cast skips a null parent or one of another type.
                rootView?.setPadding(0, 0, 0, 0)
                val rootParent = rootView?.parent
                (rootParent as? ViewGroup)?.setPadding(0, 0, 0, 0)
                val headerImageLayout =
                    builder.findViewById<AspectRatioLayout>(R.id.md_styled_header_color)
                val headerImage: ImageView = builder.findViewById(R.id.md_styled_header)
                // With no bitmap the whole aspect-ratio container is hidden, not just the image,
                // so no empty header space remains.
                if (bitmap != null) {
                    headerImageLayout.visibility = View.VISIBLE
                    headerImage.setImageBitmap(bitmap)
                } else {
                    headerImageLayout.visibility = View.GONE
                }

                val dialogTitle = builder.findViewById<TextView>(R.id.md_styled_dialog_title)
                val dialogContent = builder.findViewById<TextView>(R.id.md_styled_dialog_description)
                // The title and description share one text color taken from R.color.black_85.
                val textColor = activity.resources.getColor(R.color.black_85)

                dialogTitle.text = title
                dialogContent.text = description
                dialogTitle.setTextColor(textColor)
                dialogContent.setTextColor(textColor)
                // Showing goes through showNotificationDialog so that the "firebasemessage" extra
                // is cleared first.
                showNotificationDialog(activity, builder)
            }
        }
    }
}
