/*
 * Stand-in for Play Billing's BillingResult (billing is not rebuilt here): a response code and a
 * debug message.
 */
package com.android.billingclient.api;

public final class BillingResult {
    /** Response code, 0 is OK. */
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
