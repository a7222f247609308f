/*
 * Callbacks BillingManager sends to listeners that are not PurchaseCallback: connected, products
 * and purchases on registration, then each confirmed purchase.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Billing events as the signed-in screen takes them. */
public interface BillingListener {

    void onBillingConnected();

    void onBillingDisconnected();

    void onProductsLoaded(List productList);

    void onPurchasesLoaded(List purchaseList);

    void onPurchaseUpdated(Purchase purchase);

    void onPurchaseConfirmed(Purchase purchase);
}
