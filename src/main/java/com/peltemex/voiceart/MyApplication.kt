/*
 * Sets up the app process: it initializes settings, a container holding the purchase repository
 * and an analytics SDK, and it wires app open ads for users who have not made a purchase. Activity
 * lifecycle callbacks record a current activity, and a process lifecycle observer shows an app
 * open ad on that activity when the app returns to the foreground. The callbacks, observer and ad
 * manager are registered or created only when AppSettings reports no purchase during onCreate.
 */
package com.peltemex.voiceart

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.calldorado.doralytics.sdk.DoraSDK
import com.google.android.gms.ads.MobileAds
import com.peltemex.voiceart.purchase.billing.BillingDataSource
import com.peltemex.voiceart.ui.home.HomeActivity
import ads.AppOpenAdManager
import kotlinx.coroutines.GlobalScope
import app.purchase.AppPurchaseRepository
import settings.AppSettings

class MyApplication : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in onCreate only in the no-purchase branch, the same branch that registers the
     * callbacks and observer that read it.
     */
    private lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * The activity an app open ad is shown on when the app comes to the foreground; while null, no
     * ad is shown.
     */
    private var mCurrentActivity: Activity? = null
    lateinit var appContainer: AppContainer
    private val LOG_TAG = "MyApplication"
    private val ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners"

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        (activity as? HomeActivity)?.let {
            setCurrentActivity(it)
        }

    }

    override fun onActivityStarted(activity: Activity) {
        // While isShowingAd is true, the stored activity is left unchanged. After a purchase it is
        // cleared, so no ad can be shown.
        if (!AppSettings.isProductPurchased() && !appOpenAdManager.isShowingAd) {
            this.mCurrentActivity = activity
            return
        }
        if (AppSettings.isProductPurchased())
            this.mCurrentActivity = null
    }

    /**
     * Clearing goes through setCurrentActivity, so it obeys the same ad-showing and purchase
     * checks.
     */
    override fun onActivityStopped(activity: Activity) {
        if (activity is HomeActivity)
            setCurrentActivity(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {


    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onCreate() {
        super.onCreate()

        // AppSettings must be initialized first because the purchase checks below and in the
        // callbacks read it.
        AppSettings.init(this)
        appContainer = AppContainer()

        DoraSDK.init(
            this,
            "YOUR_DORA_SDK_ID",  // Calldorado SDK id
            "YOUR_DORA_SECRET_ID",  // Calldorado secret id
            AnalyticsCallback()
        )
        // Purchase state is read once here; a later purchase is handled by the callbacks setting
        // mCurrentActivity to null.
        if (!AppSettings.isProductPurchased()) {
            registerActivityLifecycleCallbacks(this)

            MobileAds.initialize(this) {}
            // The process ON_START event fires when the app enters the foreground and calls
            // onMoveToForeground.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            appOpenAdManager = AppOpenAdManager()
        }
    }

    /********************* App Open Work Start *************************/


    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {

        // With no tracked activity, for example after a purchase, nothing is shown.
        mCurrentActivity?.let {
            appOpenAdManager.show(it, object : AppOpenAdManager.OnShowAdCompleteListener {
                override fun onAdComplete() {
                }
            })
        }
    }

    private fun setCurrentActivity(currentActivity: Activity?) {
        if (!AppSettings.isProductPurchased() && !appOpenAdManager.isShowingAd) {
            this.mCurrentActivity = currentActivity
            return
        }
        if (AppSettings.isProductPurchased())
            this.mCurrentActivity = null
    }

    /**
     * Shows an app open ad.
     *
     * @param activity                 the activity that shows the app open ad
     * @param onShowAdCompleteListener the listener to be notified when an app open ad is complete
     */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: AppOpenAdManager.OnShowAdCompleteListener
    ) {
        // Depends on appOpenAdManager, which is created only when no product was purchased at
        // onCreate.
        appOpenAdManager.show(activity, onShowAdCompleteListener)
    }

    /********************* App Open Work End *************************/

    inner class AppContainer {

        /**
         * Created when onCreate builds AppContainer; the billing source receives the in-app,
         * subscription and auto-consume SKU lists and GlobalScope for its coroutines.
         */
        val repository = AppPurchaseRepository(
            BillingDataSource.getInstance(
                this@MyApplication, GlobalScope,
                AppPurchaseRepository.INAPP_SKUS, AppPurchaseRepository.SUBSCRIPTION_SKUS,
                AppPurchaseRepository.AUTO_CONSUME_SKUS
            ), GlobalScope
        )
    }


}
