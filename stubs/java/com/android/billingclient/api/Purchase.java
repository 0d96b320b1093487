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
}
