/*
 * Stand-in for Play Billing's SkuDetails (billing is not rebuilt here): the SKU's JSON.
 */
package com.android.billingclient.api;

import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject 䂕;

    public SkuDetails(JSONObject json) {
        this.䂕 = json;
    }
}
