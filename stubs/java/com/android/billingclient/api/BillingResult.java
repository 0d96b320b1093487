/*
 * Stand-in for Play Billing's BillingResult (billing is not rebuilt here): a response code and a
 * debug message, under the names the app reads them by.
 */
package com.android.billingclient.api;

public final class BillingResult {
    /** Response code, 0 is OK. */
    public final int 㱛;
    /** Debug message. */
    public final String 䂕;

    public BillingResult(int responseCode, String debugMessage) {
        this.㱛 = responseCode;
        this.䂕 = debugMessage;
    }

    public int getResponseCode() {
        return 㱛;
    }

    public String getDebugMessage() {
        return 䂕;
    }
}
