/*
 * Stand-in for Play Billing's Purchase (billing is not rebuilt here): the purchase's JSON.
 */
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public final JSONObject ਜ;

    public Purchase(JSONObject json) {
        this.ਜ = json;
    }

    /** Ids of the bought products. */
    public List<String> getProducts() {
        return Collections.singletonList(ਜ.optString("productId"));
    }

    public String getPackageName() {
        return ਜ.optString("packageName");
    }

    public String getOrderId() {
        return ਜ.optString("orderId");
    }

    public String getPurchaseToken() {
        return ਜ.optString("token", ਜ.optString("purchaseToken"));
    }

    public long getPurchaseTime() {
        return ਜ.optLong("purchaseTime");
    }

    /** PENDING when the store says 4, else PURCHASED. */
    public int getPurchaseState() {
        return ਜ.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public String getDeveloperPayload() {
        return ਜ.optString("developerPayload");
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
