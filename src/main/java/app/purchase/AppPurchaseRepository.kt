/*
 * Wraps a billing data source so screens can start purchases, read product details and hear about
 * finished purchases. On construction it starts a coroutine in the given scope that collects lists
 * of newly purchased SKUs. For each known premium SKU it emits a string resource id on a shared
 * flow, marks the product purchased in settings and sends an analytics event. The remaining
 * methods pass straight through to the billing data source.
 */
package app.purchase

import android.app.Activity
import android.util.Log
import settings.AppSettings
import com.calldorado.doralytics.sdk.DoraSDK
import com.peltemex.imagaine.R
import com.peltemex.voiceart.purchase.billing.BillingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AppPurchaseRepository(private val billingDataSource: BillingDataSource,
    private val defaultScope: CoroutineScope) {

    /**
     * With no replay or extra buffer, an id emitted while nobody collects getMessages is dropped,
     * and while collectors exist emit waits until each has received it.
     */
    private val purchaseMessages = MutableSharedFlow<Int>()
    val EVENT_TYPE = "IN_APP_EVENT"
    fun getMessages(): Flow<Int> = purchaseMessages
    companion object {
        const val SKU_PREMIUM = "imagaineproforever"
        const val SKU_PREMIUM_MONTHLY =  "imagainepro"
        val INAPP_SKUS = arrayOf(SKU_PREMIUM)
        val SUBSCRIPTION_SKUS = arrayOf(SKU_PREMIUM_MONTHLY)
        val AUTO_CONSUME_SKUS = emptyArray<String>()
        val Tag = AppPurchaseRepository::class.simpleName
    }
    init {
        // The init block follows the property declarations, so purchaseMessages is already set
        // when collection starts here.
        postMessagesFromBillingFlow()
    }
    fun debugConsumePremium() {
        CoroutineScope(Dispatchers.Main).launch {
            billingDataSource.consumeInappPurchase(SKU_PREMIUM)
        }
    }
    suspend fun sendMessage(msgResId: Int){
        purchaseMessages.emit(msgResId)
    }

    private fun postMessagesFromBillingFlow(){
        defaultScope.launch {
            // Any Throwable that ends the collection is caught without being logged; the finally
            // log still runs, and collection is not started again for this instance.
            try {
                billingDataSource.getNewPurchases().collect(PurchaseCollector())
            }catch (e:Throwable){}
            finally {
                Log.d(Tag, "Collection complete")
            }
            Log.d(Tag, "Collection Coroutine Scope Exited")
        }
    }
    inner class PurchaseCollector() : FlowCollector<List<String>>{
        override suspend fun emit(value: List<String>) {

            // SKUs other than the two premium ones are ignored, and a list holding both emits the
            // premium message twice.
            value.forEach {
                when(it){
                    SKU_PREMIUM -> {
                        purchaseMessages.emit(R.string.premium_member)
                        AppSettings.setProductPurchased(true)
                        DoraSDK.sendEvent("app_iap", EVENT_TYPE, mapOf(
                            "sku" to SKU_PREMIUM,
                            "zone" to "sub_lifetime",
                            "purchase_token" to AppSettings.getLifeTimePurchaseToken()
                        ))
                    }
                    SKU_PREMIUM_MONTHLY -> {
                        // For the subscription this collector suspends until the purchase refresh
                        // returns, and only then emits the message and records the purchase.
                        billingDataSource.refreshPurchases()
                        purchaseMessages.emit(R.string.premium_member)
                        AppSettings.setProductPurchased(true)
                        DoraSDK.sendEvent("app_iap", EVENT_TYPE, mapOf(
                            "sku" to SKU_PREMIUM_MONTHLY,
                            "zone" to "sub_monthly",
                            "purchase_token" to AppSettings.getMonthlyPurchaseToken()
                        ))
                    }
                }
            }
        }
    }

    /**
     * Only the monthly SKU is passed a third argument, equal to itself: buySku(a, "imagainepro")
     * calls launchBillingFlow(a, "imagainepro", "imagainepro"). Every other SKU, including the
     * lifetime one, uses the two-argument call.
     */
    fun buySku(activity: Activity, sku: String) {
        var subSKu: String? = null
        when(sku){
            SKU_PREMIUM_MONTHLY -> {
                subSKu = SKU_PREMIUM_MONTHLY
            }
        }
        if(subSKu == null){
            billingDataSource.launchBillingFlow(activity, sku)
        }else{
            billingDataSource.launchBillingFlow(activity, sku, subSKu)
        }
    }

    fun canPurchase(sku: String) = billingDataSource.canPurchase(sku)

    fun getBillingFlowInProcess() = billingDataSource.getBillingFlowInProcess()

    /**
     * Returns the billing data source itself rather than a separate observer object.
     */
    fun getBillingLifecycleObserver() = billingDataSource

    fun getSkuDescription(sku: String) = billingDataSource.getSkuDescription(sku)

    fun getSkuPrice(sku: String) = billingDataSource.getSkuPrice(sku)

    fun getSkuTitle(sku: String) = billingDataSource.getSkuTitle(sku)

    fun isPurchased(sku: String) = billingDataSource.isPurchased(sku)

    fun refreshCurrentPurchases() {
        billingDataSource.refreshCurrentPurchases()
    }

    suspend fun refreshPurchases(){
        billingDataSource.refreshPurchases()
    }

}
