/*
 * Stand-in for the Play Billing client (billing is not rebuilt here). There is no Play service:
 * setup answers with setupResponseCode (OK unless a test sets another code), product queries
 * answer from the catalog, and a purchase flow ends unpaid (user canceled). Only a test's own
 * call of reportPurchase makes it report a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import app.util3.PurchaseUpdateListener;
import billingapi.ConnectionListener;

public final class BillingClientImpl {
    /** Response code every setup answers with; tests set another to play an unavailable service. */
    public static volatile int setupResponseCode = 0;
    /** In-app products the store lists: product id to formatted price. */
    public static final Map<String, String> catalog = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Response code product queries answer with; tests set another to play a failing store. */
    public static volatile int queryResponseCode = 0;

    static {
        catalog.put("to.do.list.tikpost.too.2000coins", "$1.99");
        catalog.put("to.do.list.tikpost.too.10000coins", "$7.99");
        catalog.put("to.do.list.tikpost.too.40000coins", "$24.99");
    }

    private final Context context;
    private final PurchaseUpdateListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> ownedTokens = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean ready;
    /** True when the connected service supports product details queries. */
    public volatile boolean productDetailsSupported;

    public BillingClientImpl(Context context, PurchaseUpdateListener listener, boolean enablePendingPurchases) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public void startConnection(ConnectionListener listener) {
        handler.post(() -> {
            int code = setupResponseCode;
            ready = code == 0;
            // Product details support just copies the setup result here, while Play Billing asks
            // the installed Play Store whether the feature is supported.
            productDetailsSupported = ready;
            listener.onSetupFinished(ready ? BillingResults.OK
                    : new BillingResult(code, "Billing service unavailable on device."));
        });
    }

    /** Whether the client is connected. */
    public boolean isReady() {
        return ready;
    }

    /** Handler the results are delivered on. */
    public Handler resultHandler() {
        return handler;
    }

    /** Result for a request the client could not run. */
    public BillingResult failedRequestResult() {
        return ready ? BillingResults.SERVICE_ERROR : BillingResults.SERVICE_DISCONNECTED;
    }

    /** Runs task in the background; onTimeout runs on handler if it has not finished in time. */
    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        try {
            Future<?> future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
            return future;
        } catch (RejectedExecutionException e) {
            return null;
        }
    }

    /** Launches the purchase flow: nobody pays here, so it ends as canceled by the user. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResults.SERVICE_DISCONNECTED;
        }
        // Neither the activity nor params is read, so every product gets the same canceled answer,
        // while Play Billing opens its purchase screen for the product in params.
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResults.USER_CANCELED, null));
        return BillingResults.OK;
    }

    /** Result of a product query. */
    public BillingResult queryResult() {
        int code = queryResponseCode;
        return code == 0 ? BillingResults.OK : new BillingResult(code, "Product query failed.");
    }

    public List<ProductDetails> productDetails(List<String> productIds) {
        List<ProductDetails> found = new ArrayList<>();
        for (String id : productIds) {
            String price = catalog.get(id);
            if (price != null) {
                found.add(new ProductDetails(id, price));
            }
        }
        return found;
    }

    public List<SkuDetails> skuDetails(List<String> skus) throws JSONException {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            String price = catalog.get(sku);
            if (price != null) {
                found.add(new SkuDetails(new JSONObject().put("productId", sku).put("price", price)));
            }
        }
        return found;
    }

    /**
     * Only a token that reportPurchase issued answers OK, and only once; any other token, or the
     * same one again, gets ITEM_NOT_OWNED, while Play Billing asks the store about the purchase.
     */
    public BillingResult consume(String purchaseToken) {
        return ownedTokens.remove(purchaseToken) ? BillingResults.OK : BillingResults.ITEM_NOT_OWNED;
    }

    /** For tests only: reports a paid purchase of productId to the purchases listener. */
    public void reportPurchase(String productId) throws JSONException {
        String token = UUID.randomUUID().toString();
        ownedTokens.add(token);
        JSONObject json = new JSONObject().put("productId", productId).put("purchaseToken", token);
        List<Purchase> purchases = Collections.singletonList(new Purchase(json));
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResults.OK, purchases));
    }
}
