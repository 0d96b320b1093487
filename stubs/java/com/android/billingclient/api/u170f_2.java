/*
 * Stand-in for Play Billing's shared BillingResult constants (billing is not rebuilt here).
 */
package com.android.billingclient.api;

public final class u170f_2 {
    public static final BillingResult ᢿ = new BillingResult(0, "");
    public static final BillingResult ፕ = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult ὖ = new BillingResult(-2, "Client does not support the feature.");
    public static final BillingResult TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult USER_CANCELED = new BillingResult(1, "User canceled.");
    public static final BillingResult 㽏 = new BillingResult(5, "Invalid input parameters.");
    public static final BillingResult SERVICE_ERROR = new BillingResult(6, "Service connection error.");
    public static final BillingResult ITEM_NOT_OWNED = new BillingResult(8, "Item not owned.");

    private u170f_2() {
    }
}
