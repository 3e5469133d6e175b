package com.peltemex.voiceart.purchase.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import billing.BillingClientImpl
import billing.BillingFlowParams
import billing.BillingQueries
import billing.BillingResult
import billing.ConsumeResponseHandler
import billing.ConsumeResult
import billing.PurchasesResult
import billing.PurchasesUpdatedListener
import billing.ResultForwarder
import billing.SkuDetails
import billing.SkuDetailsResult
import billing.SkuParams
import billing.j_2
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import settings.AppSettings
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Keeps the state of the known SKUs (details and purchase state) from the billing client, launches
 * billing flows and emits the SKUs of each new purchase. Refreshes purchases when the observed
 * lifecycle resumes.
 */
class BillingDataSource(
    application: Application,
    private val defaultScope: CoroutineScope,
    knownInappSkus: Array<String>?,
    knownSubscriptionSkus: Array<String>?,
    autoConsumeSkus: Array<String>?
) : DefaultLifecycleObserver, PurchasesUpdatedListener, j_2 {

    private enum class SkuState { UNPURCHASED, PENDING, PURCHASED, PURCHASED_AND_ACKNOWLEDGED }

    private val knownInappSkus = knownInappSkus?.toList() ?: emptyList()
    private val knownSubscriptionSkus = knownSubscriptionSkus?.toList() ?: emptyList()
    private val knownAutoConsumeSkus = autoConsumeSkus?.toSet() ?: emptySet()
    private val skuStateMap = HashMap<String, MutableStateFlow<SkuState>>()
    private val skuDetailsMap = HashMap<String, MutableStateFlow<SkuDetails?>>()
    private val newPurchaseFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)
    private val billingFlowInProcess = MutableStateFlow(false)
    private val purchaseConsumptionInProcess = HashSet<String>()

    /** The billing client; readable so that a test can have the billing stand-in report a purchase. */
    val billingClient = BillingClientImpl(application, this)

    init {
        (this.knownInappSkus + this.knownSubscriptionSkus).forEach {
            skuStateMap[it] = MutableStateFlow(SkuState.UNPURCHASED)
            skuDetailsMap[it] = MutableStateFlow(null)
        }
        billingClient.dispatch(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: $result")
        if (result.responseCode == OK) {
            defaultScope.launch {
                querySkuDetailsAsync()
                refreshPurchases()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "Billing service disconnected, reconnecting")
        billingClient.dispatch(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // A purchase made or refunded elsewhere shows up when the app comes back.
        if (billingClient.isReady && !billingFlowInProcess.value) {
            refreshCurrentPurchases()
        }
    }

    fun getNewPurchases(): Flow<List<String>> = newPurchaseFlow

    fun getBillingFlowInProcess(): Flow<Boolean> = billingFlowInProcess.asStateFlow()

    fun isPurchased(sku: String): Flow<Boolean> =
        skuStateMap.getValue(sku).map { it == SkuState.PURCHASED_AND_ACKNOWLEDGED }

    fun canPurchase(sku: String): Flow<Boolean> =
        skuDetailsMap.getValue(sku).combine(skuStateMap.getValue(sku)) { details, state ->
            details != null && state == SkuState.UNPURCHASED
        }

    fun getSkuTitle(sku: String): Flow<String> = skuDetailsMap.getValue(sku).mapNotNull { it?.title }

    fun getSkuPrice(sku: String): Flow<String> = skuDetailsMap.getValue(sku).mapNotNull { it?.price }

    fun getSkuDescription(sku: String): Flow<String> = skuDetailsMap.getValue(sku).mapNotNull { it?.description }

    fun refreshCurrentPurchases() {
        defaultScope.launch { refreshPurchases() }
    }

    suspend fun refreshPurchases() {
        for ((type, skus) in listOf(INAPP to knownInappSkus, SUBS to knownSubscriptionSkus)) {
            if (skus.isEmpty()) continue
            val result = queryPurchases(type)
            if (result.billingResult.responseCode != OK) {
                Log.e(TAG, "Problem getting purchases: ${result.billingResult}")
            } else {
                processPurchaseList(result.purchasesList, skus)
            }
        }
    }

    /** Launches the flow for sku; a held subscription to one of upgradeSkus is replaced by it. */
    fun launchBillingFlow(activity: Activity, sku: String, vararg upgradeSkus: String) {
        val skuDetails = skuDetailsMap[sku]?.value
        if (skuDetails == null) {
            Log.e(TAG, "SkuDetails not found for: $sku")
            return
        }
        val params = BillingFlowParams()
        params.skuDetailsList = arrayListOf(skuDetails)
        defaultScope.launch {
            val heldSubscriptions = getPurchases(upgradeSkus, SUBS)
            if (heldSubscriptions.size == 1) {
                val builder = BillingFlowParams.SubscriptionUpdateParams.SubscriptionBuilder()
                builder.oldToken = heldSubscriptions[0].purchaseToken
                params.subscriptionUpdateParams = builder.build()
            } else if (heldSubscriptions.size > 1) {
                Log.e(TAG, "${heldSubscriptions.size} subscriptions subscribed to. Upgrade not possible.")
            }
            // Set before the launch, as the flow's outcome may arrive before launchBillingFlow returns.
            billingFlowInProcess.value = true
            val result = billingClient.launchBillingFlow(activity, params)
            if (result.responseCode != OK) {
                billingFlowInProcess.value = false
                Log.e(TAG, "Billing failed: ${result.debugMessage}")
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            OK -> if (purchases != null) {
                processPurchaseList(purchases, null)
            } else {
                Log.d(TAG, "Null purchase list returned from OK response")
            }
            USER_CANCELED -> Log.i(TAG, "onPurchasesUpdated: User canceled the purchase")
            ITEM_ALREADY_OWNED -> Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
            else -> Log.d(TAG, "onPurchasesUpdated: $billingResult")
        }
        billingFlowInProcess.value = false
    }

    suspend fun consumeInappPurchase(sku: String) {
        val result = queryPurchases(INAPP)
        if (result.billingResult.responseCode != OK) {
            Log.e(TAG, "Problem getting purchases: ${result.billingResult}")
            return
        }
        val purchase = result.purchasesList.firstOrNull { sku in it.skus }
        if (purchase == null) {
            Log.e(TAG, "Unable to consume SKU: $sku Sku not found.")
        } else {
            consumePurchase(purchase)
        }
    }

    private suspend fun querySkuDetailsAsync() {
        for ((type, skus) in listOf(INAPP to knownInappSkus, SUBS to knownSubscriptionSkus)) {
            if (skus.isEmpty()) continue
            val result = billingCall<SkuDetailsResult> {
                BillingQueries.querySkuDetailsAsync(billingClient, SkuParams(type, skus), it)
            }
            if (result.billingResult.responseCode != OK) {
                Log.e(TAG, "onSkuDetailsResponse: ${result.billingResult}")
                continue
            }
            result.skuDetailsList?.forEach {
                val details = it as SkuDetails
                skuDetailsMap[details.sku]?.value = details
            }
        }
    }

    private suspend fun queryPurchases(type: String): PurchasesResult =
        billingCall { BillingQueries.queryPurchasesAsync(billingClient, type, it) }

    private suspend fun getPurchases(skus: Array<out String>, type: String): List<Purchase> {
        val result = queryPurchases(type)
        if (result.billingResult.responseCode != OK) {
            Log.e(TAG, "Problem getting purchases: ${result.billingResult}")
            return emptyList()
        }
        return result.purchasesList.filter { purchase ->
            purchase.purchaseState == Purchase.PURCHASED && purchase.skus.any { it in skus }
        }
    }

    private fun processPurchaseList(purchases: List<Purchase>, skusToUpdate: List<String>?) {
        val updatedSkus = HashSet<String>()
        for (purchase in purchases) {
            for (sku in purchase.skus) {
                if (skuStateMap[sku] == null) {
                    Log.e(TAG, "Unknown SKU $sku.")
                } else {
                    updatedSkus.add(sku)
                }
            }
            setSkuStateFromPurchase(purchase)
            if (purchase.purchaseState == Purchase.PURCHASED && !purchase.isAcknowledged) {
                defaultScope.launch { handleNewPurchase(purchase) }
            }
        }
        skusToUpdate?.forEach {
            if (it !in updatedSkus) skuStateMap[it]?.value = SkuState.UNPURCHASED
        }
    }

    /** Consumes an auto-consume purchase, acknowledges any other, then reports its SKUs as new. */
    private suspend fun handleNewPurchase(purchase: Purchase) {
        if (purchase.skus.all { it in knownAutoConsumeSkus }) {
            consumePurchase(purchase)
        } else {
            val result = billingCall<BillingResult> { continuation ->
                val deferred = qf.o_2<BillingResult>(null)
                billingClient.acknowledgePurchase(purchase.purchaseToken, ResultForwarder(deferred))
                deferred.T(continuation)
            }
            if (result.responseCode != OK) {
                Log.e(TAG, "Error acknowledging purchase: ${purchase.skus}")
                return
            }
            for (sku in purchase.skus) {
                skuStateMap[sku]?.value = SkuState.PURCHASED_AND_ACKNOWLEDGED
                // The purchase event carries the token of the lifetime or the monthly purchase.
                if (sku in knownInappSkus) AppSettings.lifeTimeToken = purchase.purchaseToken
                else AppSettings.monthlyToken = purchase.purchaseToken
            }
        }
        newPurchaseFlow.emit(purchase.skus)
    }

    private suspend fun consumePurchase(purchase: Purchase) {
        if (!purchaseConsumptionInProcess.add(purchase.purchaseToken)) return
        val result = billingCall<ConsumeResult> { continuation ->
            val deferred = qf.o_2<ConsumeResult>(null)
            billingClient.consumeAsync(purchase.purchaseToken, ConsumeResponseHandler(deferred))
            deferred.T(continuation)
        }
        purchaseConsumptionInProcess.remove(purchase.purchaseToken)
        if (result.billingResult.responseCode == OK) {
            purchase.skus.forEach { skuStateMap[it]?.value = SkuState.UNPURCHASED }
        } else {
            Log.e(TAG, "Error while consuming: ${result.billingResult.debugMessage}")
        }
    }

    private fun setSkuStateFromPurchase(purchase: Purchase) {
        val state = when (purchase.purchaseState) {
            Purchase.PENDING -> SkuState.PENDING
            Purchase.PURCHASED ->
                if (purchase.isAcknowledged) SkuState.PURCHASED_AND_ACKNOWLEDGED else SkuState.PURCHASED
            else -> SkuState.UNPURCHASED
        }
        purchase.skus.forEach { skuStateMap[it]?.value = state }
    }

    /** Runs a compiled billing suspend call (it returns the value or COROUTINE_SUSPENDED) from Kotlin. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> billingCall(call: (vc.c_2<T>) -> Any?): T =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val resumed = continuation.intercepted()
            call(object : vc.c_2<T> {
                override val context: CoroutineContext get() = resumed.context
                override fun resumeWith(result: Result<T>) = resumed.resumeWith(result)
            })
        }

    companion object {
        private const val TAG = "BillingDataSource"
        private const val INAPP = "inapp"
        private const val SUBS = "subs"
        private const val OK = 0
        private const val USER_CANCELED = 1
        private const val ITEM_ALREADY_OWNED = 7

        @Volatile
        private var sInstance: BillingDataSource? = null

        fun getInstance(
            application: Application,
            defaultScope: CoroutineScope,
            knownInappSkus: Array<String>?,
            knownSubscriptionSkus: Array<String>?,
            autoConsumeSkus: Array<String>?
        ): BillingDataSource = sInstance ?: synchronized(this) {
            sInstance ?: BillingDataSource(
                application, defaultScope, knownInappSkus, knownSubscriptionSkus, autoConsumeSkus
            ).also { sInstance = it }
        }
    }
}
