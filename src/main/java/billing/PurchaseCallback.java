package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Billing events as the authorization screen takes them. */
public interface PurchaseCallback {

    void onRetry();

    void onBillingReady();

    void onProductsLoaded(List list);

    void onPurchasesResult(List list);

    void onPurchaseFailed(Purchase purchase);

    void onPurchaseComplete(Purchase purchase);
}
