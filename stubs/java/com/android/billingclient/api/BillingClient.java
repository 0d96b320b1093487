/*
 * Stand-in for Play Billing's BillingClient (billing is not rebuilt here): the response codes the
 * app compares with.
 */
package com.android.billingclient.api;

public abstract class BillingClient {
    /**
     * Only OK is defined here, while Play Billing names many more response codes, such as
     * USER_CANCELED and ITEM_NOT_OWNED.
     */
    public static final class BillingResponseCode {
        public static final int OK = 0;

        private BillingResponseCode() {
        }
    }
}
