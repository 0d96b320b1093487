/*
 * Stand-in for Play Billing's ProductDetails (billing is not rebuilt here): an in-app product with
 * its one-time offer.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String productId, String formattedPrice) {
        this.productId = productId;
        // Every product here gets a one-time offer whose token is built from its id; the real
        // class reads both from the store's JSON and gives null offer details for a subscription.
        this.offer = new OneTimePurchaseOfferDetails(formattedPrice, "offer:" + productId);
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final String offerToken;

        OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
            this.formattedPrice = formattedPrice;
            this.offerToken = offerToken;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
