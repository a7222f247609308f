/* Stand-in for Play Billing's Purchase; ʳˋˑ() = getProducts(). Only a test's own call makes one. */
package com.android.billingclient.api;

import java.util.Arrays;
import java.util.List;

public class Purchase {

    private final List<String> products;

    /**
     * Takes product ids; Play Billing's Purchase parses purchase JSON and a signature instead.
     */
    public Purchase(String... products) {
        this.products = Arrays.asList(products);
    }

    public List<String> ʳˋˑ() {
        return products;
    }
}
