/*
 * Stand-in for Play Billing's shared BillingResult constants (billing is not rebuilt here).
 */
package com.android.billingclient.api;

public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = new BillingResult(-2, "Client does not support the feature.");
    public static final BillingResult TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult USER_CANCELED = new BillingResult(1, "User canceled.");
    public static final BillingResult DEVELOPER_ERROR = new BillingResult(5, "Invalid input parameters.");
    public static final BillingResult SERVICE_ERROR = new BillingResult(6, "Service connection error.");
    public static final BillingResult ITEM_NOT_OWNED = new BillingResult(8, "Item not owned.");

    private BillingResults() {
    }
}
