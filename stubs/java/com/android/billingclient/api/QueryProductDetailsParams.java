/*
 * Stand-in for Play Billing's QueryProductDetailsParams (billing is not rebuilt here).
 */
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public final List<Product> 㱛;

    public QueryProductDetailsParams(Builder builder) {
        this.㱛 = builder.㱛;
    }

    public static final class Builder {
        public List<Product> 㱛;
    }

    public static final class Product {
        /** Product id. */
        public final String 㱛;
        /** Product type. */
        public final String 䂕;

        public Product(Builder builder) {
            this.㱛 = builder.㱛;
            this.䂕 = builder.䂕;
        }

        public static final class Builder {
            public String 㱛;
            public String 䂕;
        }
    }
}
