/*
 * Keeps one shared Purchase in the static instance; savePurchase replaces it, and readers take the
 * public field directly, which is null until a save.
 */
package com.fenvivan.fenvivan.account;

import com.android.billingclient.api.Purchase;

/** The premium purchase confirmed on the signed-in screen. */
public class PurchaseStore {

    public static final PurchaseStore instance = new PurchaseStore();

    public Purchase purchase;

    public void savePurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
