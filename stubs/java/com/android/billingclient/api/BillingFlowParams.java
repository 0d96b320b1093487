/*
 * Stand-in for Play Billing's BillingFlowParams (billing is not rebuilt here): the products of one
 * purchase flow, either as product details or as SKU details.
 */
package com.android.billingclient.api;

import java.util.ArrayList;

public final class BillingFlowParams {
    public final ArrayList<ProductDetailsParams> productDetailsParamsList;
    public final ArrayList<SkuDetails> skuDetailsList;

    BillingFlowParams(Builder builder) {
        this.productDetailsParamsList = builder.productDetailsParamsList;
        this.skuDetailsList = builder.skuDetailsList;
    }

    public static final class Builder {
        public ArrayList<ProductDetailsParams> productDetailsParamsList;
        public ArrayList<SkuDetails> skuDetailsList;

        /**
         * Nothing is checked here, while Play Billing's build() throws IllegalArgumentException
         * when no product is given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductDetailsParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }
}
