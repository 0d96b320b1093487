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
        this.productDetailsParamsList = builder.㱛;
        this.skuDetailsList = builder.䂕;
    }

    public static final class Builder {
        public ArrayList<ProductDetailsParams> 㱛;
        public ArrayList<SkuDetails> 䂕;

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductDetailsParams(Builder builder) {
            this.productDetails = builder.㱛;
            this.offerToken = builder.䂕;
        }

        public static final class Builder {
            public ProductDetails 㱛;
            public String 䂕;
        }
    }
}
