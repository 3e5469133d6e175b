/*
 * Every setting is a var delegated to Pref. Pref reads its key from the stored map, falling back
 * to a default, and writes through an editor committed with apply, so a key stays absent until it
 * is first written. init opens the private "app_settings" file and, on first run, creates a device
 * id that later launches reuse.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings, kept in SharedPreferences. init must run before any other member is used.
 */
object AppSettings {

    /**
     * Reading any setting before init throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // A random UUID stripped of its four hyphens leaves 32 hex characters. The empty check
        // keeps an id once it has been saved.
        if (deviceID.isEmpty()) deviceID = UUID.randomUUID().toString().replace("-", "")
    }

    var deviceID by Pref("deviceID", "")
    /**
     * Private, so purchase state changes only through isProductPurchased and setProductPurchased.
     */
    private var purchased by Pref("isProductPurchased", false)
    var lifeTimeToken by Pref("lifeTimePurchaseToken", "")
    var monthlyToken by Pref("monthlyPurchaseToken", "")

    var upscaling by Pref("upscaling", 1)
    var currentSampler by Pref("currentSampler", "ddim")
    var currentType by Pref("currentType", "IMG2IMG")
    var isRandomSeed by Pref("isRandomSeed", true)
    var guidance by Pref("guidance", 50)
    var strength by Pref("strength", 50)
    var steps by Pref("steps", 25)
    var negPrompt by Pref("negPrompt", true)

    var bannerUrl by Pref("bannerUrl", "")
    var notificationTitle by Pref("notificationTitle", "")
    var description by Pref("description", "")
    var packageName by Pref("packageName", "")
    var webLinkUrl by Pref("webLinkUrl", "")
    var notificationType by Pref("notificationType", "")

    fun isProductPurchased(): Boolean = purchased

    fun setProductPurchased(purchased: Boolean) {
        this.purchased = purchased
    }

    fun getLifeTimePurchaseToken(): String = lifeTimeToken

    fun getMonthlyPurchaseToken(): String = monthlyToken

    private class Pref<T>(private val key: String, private val default: T) : ReadWriteProperty<Any, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T = (prefs.all[key] as T?) ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            prefs.edit().apply {
                // Only String, Int and Boolean values are put. apply updates memory at once and
                // writes to disk in the background.
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                }
            }.apply()
        }
    }
}
