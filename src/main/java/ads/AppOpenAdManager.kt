package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads and shows the app open ad. Nothing else loads one, so show() loads the ad when none is
 * ready and shows it on the same activity once it has loaded. Each loaded ad is shown once.
 */
class AppOpenAdManager {

    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    var isShowingAd = false
        private set

    /** Called when the app open ad is dismissed or fails to show. */
    interface OnShowAdCompleteListener {
        fun onAdComplete()
    }

    fun show(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        if (isShowingAd) return

        val ad = appOpenAd
        if (ad == null) {
            loadAd(activity, onShowAdCompleteListener)
            return
        }

        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener.onAdComplete()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener.onAdComplete()
            }
        }
        isShowingAd = true
        ad.show(activity)
    }

    private fun loadAd(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        if (isLoadingAd) return
        isLoadingAd = true
        AppOpenAd.load(activity, AD_UNIT_ID, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    show(activity, onShowAdCompleteListener)
                }
            })
    }

    companion object {
        private const val AD_UNIT_ID = "<APP_OPEN_AD_UNIT_ID>"
    }
}
