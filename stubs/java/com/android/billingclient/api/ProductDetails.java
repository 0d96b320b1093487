/*
 * Stand-in for Play Billing's ProductDetails (billing is not rebuilt here): an in-app product with
 * its one-time offer.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    /** Product id. */
    public final String ਜ;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String productId, String formattedPrice) {
        this.ਜ = productId;
        this.offer = new OneTimePurchaseOfferDetails(formattedPrice, "offer:" + productId);
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        /** Formatted price. */
        public final String 㱛;
        /** Offer token. */
        public final String 䂕;

        OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
            this.㱛 = formattedPrice;
            this.䂕 = offerToken;
        }
    }
}
