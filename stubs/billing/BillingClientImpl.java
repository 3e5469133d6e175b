// Stands in for Play Billing's BillingClientImpl: a local store that answers unpaid (no purchases, a two-SKU catalogue,
// every billing flow cancelled). Only a test's own call to reportPurchaseForTest makes it report a purchase.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BillingClientImpl extends BillingCallback {

    /** The local catalogue: productId, type, title, price, description. */
    private static final String[] CATALOGUE = {
            "{\"productId\":\"imagaineproforever\",\"type\":\"inapp\",\"title\":\"Pro forever\",\"price\":\"$9.99\",\"description\":\"All Pro features, paid once.\"}",
            "{\"productId\":\"imagainepro\",\"type\":\"subs\",\"title\":\"Pro monthly\",\"price\":\"$2.99\",\"description\":\"All Pro features, paid each month.\"}"
    };

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int connectionState = 0;
    /** The bound service; null until connected. */
    public volatile Object pendingTask;
    public final androidx.appcompat.widget.l_2 d;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> owned = new ArrayList<>();
    private ExecutorService executor;

    /**
     * The context is ignored here because nothing is bound, whereas Play Billing uses it to bind
     * its service.
     */
    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.d = new androidx.appcompat.widget.l_2(new n0_2(listener));
    }

    @Override
    public boolean isReady() {
        return connectionState == 2 && pendingTask != null;
    }

    /** startConnection: the connection is made on the main thread and setup reported to the listener. */
    @Override
    public void dispatch(j_2 listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(BillingResponses.ok);
            return;
        }
        // Setup always ends OK here, on the main looper, with no service to bind. Play Billing
        // binds to the Play Store service and can report a failure or a disconnection.
        connectionState = 1;
        BillingServiceConnection connection = new BillingServiceConnection(this, listener);
        mainHandler.post(connection::onServiceConnected);
    }

    public synchronized Future<?> executeAsync(Callable<?> task, long timeoutMs, Runnable fallback, Handler handler) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(h7.i_2.a, new BillingThreadFactory());
        }
        try {
            Future<?> future = executor.submit(task);
            handler.postDelayed(new ActionTask(0, future, fallback), (long) (timeoutMs * 0.95));
            return future;
        } catch (Exception e) {
            h7.i_2.f("BillingClient", "Async task throws exception!");
            return null;
        }
    }

    public Handler getHandler() {
        return Looper.myLooper() == null ? mainHandler : new Handler(Looper.myLooper());
    }

    public BillingResult getFailureResult() {
        return connectionState == 0 || connectionState == 3 ? BillingResponses.notReady : BillingResponses.internalError;
    }

    /** There is no purchase screen: the flow starts and ends cancelled, reported through ResultTask kind 0. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = isReady() ? BillingResponses.ok : BillingResponses.notReady;
        mainHandler.post(new ResultTask(0, this, isReady() ? BillingResponses.userCanceled : result));
        return result;
    }

    public void acknowledgePurchase(String purchaseToken, ResponseListener listener) {
        // The answer comes at once and without a readiness check. Play Billing answers
        // SERVICE_DISCONNECTED when the client is not ready.
        listener.onAcknowledgePurchaseResponse(update(purchaseToken, true) ? BillingResponses.ok : BillingResponses.itemNotOwned);
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        // As with acknowledgement, no readiness check is made here.
        listener.onConsumeResponse(update(purchaseToken, false) ? BillingResponses.ok : BillingResponses.itemNotOwned, purchaseToken);
    }

    /** Test only: reports a purchase of sku as the store would after a paid flow. */
    public void reportPurchaseForTest(String sku) throws JSONException {
        String json = new JSONObject().put("productIds", new org.json.JSONArray().put(sku))
                .put("purchaseToken", UUID.randomUUID().toString()).put("purchaseState", Purchase.PURCHASED)
                .put("acknowledged", false).toString();
        synchronized (owned) {
            owned.add(json);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(new Purchase(json));
        mainHandler.post(() -> ((n0_2) d.c).a.onPurchasesUpdated(BillingResponses.ok, purchases));
    }

    List<Purchase> ownedPurchases(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (owned) {
            try {
                for (String json : owned) {
                    Purchase purchase = new Purchase(json);
                    if (productType.equals(typeOf(purchase.getSkus().get(0)))) purchases.add(purchase);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return purchases;
    }

    List<SkuDetails> skuDetails(String skuType, List<ProductItem> items) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (ProductItem item : items) {
                for (String json : CATALOGUE) {
                    SkuDetails sku = new SkuDetails(json);
                    if (sku.getSku().equals(item.sku) && sku.getType().equals(skuType)) details.add(sku);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return details;
    }

    private static String typeOf(String sku) throws JSONException {
        for (String json : CATALOGUE) {
            SkuDetails details = new SkuDetails(json);
            if (details.getSku().equals(sku)) return details.getType();
        }
        return "";
    }

    /** Acknowledges (or, when acknowledge is false, consumes) the owned purchase with this token. */
    private boolean update(String purchaseToken, boolean acknowledge) {
        synchronized (owned) {
            try {
                for (int i = 0; i < owned.size(); i++) {
                    JSONObject json = new JSONObject(owned.get(i));
                    if (json.optString("purchaseToken").equals(purchaseToken)) {
                        if (acknowledge) owned.set(i, json.put("acknowledged", true).toString());
                        else owned.remove(i);
                        return true;
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return false;
        }
    }
}
