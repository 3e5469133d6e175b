/*
 * Runs two asynchronous billing queries, one for purchases and one for item details, and gives
 * back each result through a deferred awaited with the caller's continuation. Each method creates
 * the deferred and wraps it in a response handler. It then checks client readiness and the inputs
 * before passing a task to the client's executeAsync, together with 30000L and a fallback bound to
 * the same handler. Each validation failure except an empty SKU completes the deferred at once, so
 * the final await has a value to return.
 */
package billing;

import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingQueries {

    @RecentlyNonNull
    public static final Object queryPurchasesAsync(@RecentlyNonNull BillingCallback billingCallback, @RecentlyNonNull String str, @RecentlyNonNull vc.c_2 cVar) {
        qf.o_2 deferred = new qf.o_2<>(null);
        PurchasesResponseHandler resultHandler = new PurchasesResponseHandler(deferred);
        BillingClientImpl bcImpl = (BillingClientImpl)billingCallback;
        // When the client is not ready, the handler is answered directly with the not-ready result
        // and the list from h7.b_2.e. The deferred then completes without any task being
        // scheduled.
        if(!bcImpl.isReady()) {
            BillingResult result = BillingResponses.notReady;
            h7.p_2 response = h7.r_2.b;
            List<Purchase> list = h7.b_2.e;
            resultHandler.onPurchasesResponse(result, list);
        } else if(TextUtils.isEmpty(str)) {
            h7.i_2.f("BillingClient", "Please provide a valid product type.");
            BillingResult result2 = BillingResponses.invalidProductType;
            h7.p_2 response2 = h7.r_2.b;
            List<Purchase> list2 = h7.b_2.e;
            resultHandler.onPurchasesResponse(result2, list2);
        } else {
            // The task and the fallback share resultHandler, so whichever of them responds
            // completes the same deferred.
            Object task = bcImpl.executeAsync(
                    new PurchasesQueryTask(
                            bcImpl, str, resultHandler), 30000L,
                    new PurchasesFallback(0, resultHandler),
                    bcImpl.getHandler());
            // A null return from executeAsync counts as a failure. The client's failure result is
            // delivered through the handler so the deferred still completes.
            if (task == null) {
                BillingResult result3 = bcImpl.getFailureResult();
                h7.p_2 response3 = h7.r_2.b;
                List<Purchase> list3 = h7.b_2.e;
                resultHandler.onPurchasesResponse(result3, list3);
            }
        }
        // Every branch above either completes the deferred or hands it to a scheduled task before
        // it is awaited here.
        return deferred.T(cVar);
    }

    @RecentlyNonNull
    public static final Object querySkuDetailsAsync(@RecentlyNonNull BillingCallback billingCallback, @RecentlyNonNull SkuParams skuParams, @RecentlyNonNull vc.c_2 cVar) {
        qf.o_2 deferred = new qf.o_2<>(null);
        SkuDetailsResponseHandler resultHandler = new SkuDetailsResponseHandler(deferred);
        BillingClientImpl bcImpl = (BillingClientImpl)billingCallback;
        BillingResult result;
        // Each failing branch only picks a BillingResult. The shared tail below wraps it in a
        // SkuDetailsResult.
        if(!bcImpl.isReady()) {
            result = BillingResponses.notReady;
        } else {
            String str = skuParams.skuType;
            List<String> list = skuParams.skuList;
            if (TextUtils.isEmpty(str)) {
                h7.i_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = BillingResponses.emptySkuType;
            } else if (list == null) {
                h7.i_2.f("BillingClient", "Please fix the input params. The list of SKUs can't be empty - set SKU list or SkuWithOffer list.");
                result = BillingResponses.missingSkuList;
            } else {
                ArrayList arrayList = new ArrayList();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    String str2 = (String)iterator.next();
                    // A null or empty SKU throws out of the method instead of completing the
                    // deferred, and nothing has been scheduled at that point.
                    if (TextUtils.isEmpty(str2)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    arrayList.add(new ProductItem(str2));
                }
                Object task = bcImpl.executeAsync(new SkuDetailsQueryTask(
                        bcImpl, str, arrayList, resultHandler), 30000L,
                        new SkuDetailsFallback(0, resultHandler),
                        bcImpl.getHandler());
                // With a scheduled task, the handler completes the deferred later, so the method
                // returns at once. A null task falls through and reports the client's failure
                // result.
                if (task != null) {
                    return deferred.T(cVar);
                }
                result = bcImpl.getFailureResult();
            }
        }
        // Failures carry a null details list. For example, an empty skuType yields emptySkuType
        // paired with null.
        SkuDetailsResult sdResult = new SkuDetailsResult(result, null);
        resultHandler.resultSink.R(sdResult);
        return deferred.T(cVar);
    }
}
