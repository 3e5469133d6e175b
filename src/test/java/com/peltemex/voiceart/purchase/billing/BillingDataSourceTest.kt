/*
 * Builds BillingDataSource and AppPurchaseRepository on one unconfined coroutine scope and checks
 * the purchase path end to end against the test build's billing client. setUp must finish before
 * any test runs. It initialises AppSettings, replaces the analytics SDK state, counts that SDK's
 * callbacks, collects the repository's messages and waits until setup and queries have settled.
 * One test reports a premium purchase and checks the message, saved settings and flows. The other
 * reads catalogue details, runs a billing flow that ends cancelled and checks that nothing
 * changed.
 */
package com.peltemex.voiceart.purchase.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.purchase.AppPurchaseRepository
import app.purchase.AppPurchaseRepository.Companion.SKU_PREMIUM
import com.calldorado.doralytics.sdk.DoraSDK
import com.calldorado.doralytics.sdk.base.SdkState
import com.peltemex.imagaine.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import settings.AppSettings

/** The billing data source and the purchase repository on the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingDataSourceTest {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Dispatchers.Unconfined
     * starts collectors on the calling thread, so emissions reach messages without another
     * dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val messages = mutableListOf<Int>()
    /**
     * Counts analytics events handed back by the uninitialised SDK; the purchase test expects at
     * least one and the unpaid test none.
     */
    private var doraEvents = 0
    private lateinit var dataSource: BillingDataSource
    private lateinit var repository: AppPurchaseRepository

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings.init(app)
        // A fresh, uninitialised analytics SDK reports every event it is handed to its callback.
        SdkState.INSTANCE = SdkState()
        DoraSDK.messageCallback = object : DoraSDK.DoraCallback {
            override fun onSdkNotInit() { doraEvents++ }
        }
        dataSource = BillingDataSource(app, scope, AppPurchaseRepository.INAPP_SKUS,
            AppPurchaseRepository.SUBSCRIPTION_SKUS, AppPurchaseRepository.AUTO_CONSUME_SKUS)
        repository = AppPurchaseRepository(dataSource, scope)
        scope.launch { repository.getMessages().collect { messages.add(it) } }
        // Setup, then the catalogue and purchases queries, until only the two collectors are left running.
        waitFor {
            runBlocking { dataSource.canPurchase(SKU_PREMIUM).first() } &&
                scope.coroutineContext[Job]!!.children.count() == 2
        }
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun aPurchaseTheTestReportsMakesTheAppPremium() {
        // The client in the test build reports a completed purchase of SKU_PREMIUM, as if a
        // billing flow had succeeded.
        dataSource.billingClient.reportPurchaseForTest(SKU_PREMIUM)

        // The message and the analytics event both arrive asynchronously, so the test waits for
        // each before asserting.
        waitFor { messages.isNotEmpty() && doraEvents > 0 }
        assertEquals(listOf(R.string.premium_member), messages)
        assertTrue(AppSettings.isProductPurchased())
        assertTrue(AppSettings.getLifeTimePurchaseToken().isNotEmpty())
        assertTrue(runBlocking { repository.isPurchased(SKU_PREMIUM).first() })
        assertFalse(runBlocking { repository.canPurchase(SKU_PREMIUM).first() })
    }

    @Test
    fun unpaidByDefaultAndTheBillingFlowEndsCancelled() {
        assertEquals("Pro forever", runBlocking { repository.getSkuTitle(SKU_PREMIUM).first() })
        assertEquals("$2.99", runBlocking { repository.getSkuPrice(AppPurchaseRepository.SKU_PREMIUM_MONTHLY).first() })

        repository.buySku(Robolectric.buildActivity(Activity::class.java).get(), AppPurchaseRepository.SKU_PREMIUM_MONTHLY)

        // The cancelled outcome is visible only in the data source's log, so the test waits for a
        // logged message containing "canceled".
        waitFor { ShadowLog.getLogsForTag("BillingDataSource").any { "canceled" in it.msg } }
        assertFalse(runBlocking { repository.getBillingFlowInProcess().first() })
        // Draining after the refresh lets the purchases query complete before isPurchased is read.
        repository.refreshCurrentPurchases()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(runBlocking { repository.isPurchased(SKU_PREMIUM).first() })
        assertFalse(runBlocking { repository.isPurchased(AppPurchaseRepository.SKU_PREMIUM_MONTHLY).first() })
        assertFalse(AppSettings.isProductPurchased())
        assertTrue(messages.isEmpty())
        assertEquals(0, doraEvents)
    }

    /**
     * Checks for up to ten seconds, draining the main looper and sleeping 10 ms between checks. It
     * fails with "timed out" once the deadline passes while the condition is still false.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
