/*
 * Each test builds its object directly, with no client or looper, and compares exact strings,
 * lists or thrown exceptions.
 */
package billing

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** Billing pieces that need no Android: result names, flow params, offers, thread names, splitting. */
class BillingPiecesTest {

    private fun result(code: Int, message: String) =
        BillingResult.newBuilder().also { it.responseCode = code; it.debugMessage = message }.build()

    @Test
    fun billingResultNamesItsResponseCode() {
        assertEquals("Response Code: ITEM_ALREADY_OWNED, Debug Message: owned", result(7, "owned").toString())
        // A code with no name falls back to RESPONSE_CODE_UNSPECIFIED, and an empty message still
        // keeps the label and separator.
        assertEquals("Response Code: RESPONSE_CODE_UNSPECIFIED, Debug Message: ", result(42, "").toString())
    }

    @Test
    fun subscriptionUpdateParamsNeedAnOldTokenUnlessTheParamsBuilderMadeThem() {
        val builder = BillingFlowParams.SubscriptionUpdateParams.SubscriptionBuilder()
        // A subscription builder with no old token refuses to build.
        assertThrows(IllegalArgumentException::class.java) { builder.build() }
        builder.oldToken = "token-1"
        builder.replacementMode = 2
        val params = builder.build()
        assertEquals("token-1", params.oldPurchaseToken)
        assertEquals(2, params.replacementMode)
        // The builder taken from ParamsBuilder builds even with no token set, leaving the token
        // null.
        assertNull(BillingFlowParams.ParamsBuilder().subscriptionUpdateBuilder.build().oldPurchaseToken)
    }

    @Test
    fun productOfferReadsItsJsonAndTreatsAnEmptyTokenAsNone() {
        val offer = ProductOffer(JSONObject("""{"productId":"imagainepro","productType":"subs","offerToken":""}"""))
        assertEquals("{id: imagainepro, type: subs, offer token: null}", offer.toString())
        // An empty offerToken and a missing one read as the same offer.
        assertEquals(offer, ProductOffer(JSONObject("""{"productId":"imagainepro","productType":"subs"}""")))
    }

    @Test
    fun billingThreadsAreNumberedFromOne() {
        val factory = BillingThreadFactory()
        // Each factory numbers its threads from 1, counting up with every thread it makes.
        assertEquals(listOf("PlayBillingLibrary-1", "PlayBillingLibrary-2"),
            listOf(factory.newThread {}.name, factory.newThread {}.name))
    }

    @Test
    fun stringSplitterSplitsOnDotsAndDashesKeepingEmptyPieces() {
        val splitter = StringSplitter.create()
        assertEquals(listOf("1", "2", "3"), splitter.splitToList("1.2-3"))
        // Both dot and dash split, and adjacent or trailing separators leave empty strings in
        // place.
        assertEquals(listOf("1", "", "2", ""), splitter.splitToList("1..2-"))
        // The returned list cannot be added to.
        assertThrows(UnsupportedOperationException::class.java) { (splitter.splitToList("1") as MutableList<Any?>).add("2") }
    }
}
