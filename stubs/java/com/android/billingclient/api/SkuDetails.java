/*
 * Stand-in for Play Billing's SkuDetails (billing is not rebuilt here): the SKU's JSON.
 */
package com.android.billingclient.api;

import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject json;

    public SkuDetails(JSONObject json) {
        this.json = json;
    }
}
