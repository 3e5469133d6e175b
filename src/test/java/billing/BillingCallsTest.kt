/*
 * Runs BillingQueries' suspend calls and the billing response handlers against BillingClientImpl
 * under Robolectric, checking the results they complete with. call invokes a compiled suspend
 * function with a hand-made continuation and returns either its direct value or the value later
 * passed to resumeWith. client(true) finishes setup through setupListener before any query, and
 * every setup result lands in setups. The fallback tests complete handlers through qf.o_2 sinks
 * and read deferred.getCompleted() without waiting.
 */
package billing

import android.os.Looper
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** The billing calls of BillingQueries and their handlers, on the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class BillingCallsTest {

    /**
     * Every result passed to the setup listener, in order; one test clears it to see only the
     * disconnect result.
     */
    private val setups = mutableListOf<BillingResult>()
    private val setupListener = object : j_2 {
        override fun onBillingSetupFinished(result: BillingResult) { setups.add(result) }
        override fun onBillingServiceDisconnected() {}
    }

    /**
     * A client that was never dispatched stays not ready, and queries answer it with response code
     * -1.
     */
    private fun client(ready: Boolean) = BillingClientImpl(RuntimeEnvironment.getApplication(), null).also {
        if (ready) {
            it.dispatch(setupListener)
            // Setup completes on the main looper, so the looper is idled before isReady is
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(it.isReady)
        }
    }

    /** Calls a compiled suspend function: its value at once, or the value it resumes with later. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(block: (vc.c_2<T>) -> Any?): T {
        val later = CompletableFuture<T>()
        val now = block(object : vc.c_2<T> {
            override val context: CoroutineContext = EmptyCoroutineContext
            override fun resumeWith(result: Result<T>) { later.complete(result.getOrThrow()) }
        })
        // A suspending function returns COROUTINE_SUSPENDED and delivers its value through
        // resumeWith, possibly on another thread. The future waits at most 10 seconds for it.
        return if (now === COROUTINE_SUSPENDED) later.get(10, TimeUnit.SECONDS) else now as T
    }

    private fun purchases(client: BillingClientImpl, type: String) =
        call<PurchasesResult> { BillingQueries.queryPurchasesAsync(client, type, it) }

    private fun details(client: BillingClientImpl, type: String, skus: List<String>?) =
        call<SkuDetailsResult> { BillingQueries.querySkuDetailsAsync(client, SkuParams(type, skus), it) }

    @Test
    fun purchasesQueryAnswersUnpaidAndReportsItsErrors() {
        val notReady = purchases(client(false), "inapp")
        assertEquals(-1, notReady.billingResult.responseCode)
        assertTrue(notReady.purchasesList.isEmpty())

        val client = client(true)
        // Exactly one setup has been reported, with code 0, since client(false) never dispatches.
        assertEquals(listOf(0), setups.map { it.responseCode })
        // An empty product type is answered with a result, not an exception.
        assertEquals("Invalid product type.", purchases(client, "").billingResult.debugMessage)
        val owned = purchases(client, "inapp")
        assertEquals(0, owned.billingResult.responseCode)
        assertTrue(owned.purchasesList.isEmpty())
    }

    @Test
    fun skuDetailsQueryAnswersFromTheCatalogueAndReportsItsErrors() {
        assertEquals(-1, details(client(false), "subs", listOf("imagainepro")).billingResult.responseCode)

        val client = client(true)
        val emptyType = details(client, "", listOf("imagainepro"))
        assertEquals("SKU type can't be empty.", emptyType.billingResult.debugMessage)
        // An empty type yields no list at all: null rather than empty.
        assertNull(emptyType.skuDetailsList)
        assertEquals("The list of SKUs can't be empty.", details(client, "subs", null).billingResult.debugMessage)
        // A blank id among the requested ones throws instead of returning a result, so the failure
        // is caught around the call.
        val thrown = runCatching { details(client, "subs", listOf("imagainepro", "")) }.exceptionOrNull()
        assertEquals("SKU must be set.", thrown?.message)

        val found = details(client, "subs", listOf("imagainepro", "imagaineproforever"))
        assertEquals(0, found.billingResult.responseCode)
        // Of the two requested ids, only the first comes back, and the other is dropped without an
        // error.
        assertEquals(listOf("imagainepro"), found.skuDetailsList.map { (it as SkuDetails).sku })
    }

    @Test
    fun theTimeoutFallbackCompletesTheCallAndALaterAnswerIsDropped() {
        val purchasesSink = qf.o_2<PurchasesResult>(null)
        val purchasesHandler = PurchasesResponseHandler(purchasesSink)
        // Kind 0 runs the timeout path first, and the later response carrying a purchase must not
        // replace the timeout result.
        PurchasesFallback(0, purchasesHandler).run()
        purchasesHandler.onPurchasesResponse(BillingResponses.ok, listOf(Purchase("{}")))
        val purchases = purchasesSink.deferred.getCompleted()
        assertEquals("Response Code: SERVICE_TIMEOUT, Debug Message: Timeout communicating with service.",
            purchases.billingResult.toString())
        assertTrue(purchases.purchasesList.isEmpty())

        val detailsSink = qf.o_2<SkuDetailsResult>(null)
        val detailsHandler = SkuDetailsResponseHandler(detailsSink)
        SkuDetailsFallback(0, detailsHandler).run()
        detailsHandler.onSkuDetailsResponse(BillingResponses.ok, emptyList<Any>())
        // -3 is the timeout result's code, and its details list stays null.
        assertEquals(-3, detailsSink.deferred.getCompleted().billingResult.responseCode)
        assertNull(detailsSink.deferred.getCompleted().skuDetailsList)

        val acknowledgeSink = qf.o_2<BillingResult>(null)
        ResultForwarder(acknowledgeSink).onAcknowledgePurchaseResponse(BillingResponses.itemNotOwned)
        // The forwarder passes on the very result instance it was given.
        assertSame(BillingResponses.itemNotOwned, acknowledgeSink.deferred.getCompleted())
    }

    @Test
    fun billingTaskZeroDisconnectsTheClientAndReportsTheSetupFailure() {
        val client = client(true)
        setups.clear()
        // Kind 0 on a connection drops the client to state 0 and reports code 3 to the setup
        // listener.
        BillingTask(0, BillingServiceConnection(client, setupListener)).run()
        assertFalse(client.isReady)
        assertEquals(0, client.connectionState)
        assertEquals(listOf(3), setups.map { it.responseCode })
        // After the disconnect, queries are answered as for a client that is not ready.
        assertEquals(-1, purchases(client, "inapp").billingResult.responseCode)
    }
}
