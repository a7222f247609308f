/*
 * Stand-in for Play Billing's BillingClient (the callers name it StoreClient): the store has no products and
 * no purchases, so everything answers unpaid, unless a test's own call adds to these lists.
 */
package store;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import products.ProductItem;

public class StoreClient {

    private static final StoreClient INSTANCE = new StoreClient();

    public final List<ProductItem> products = new CopyOnWriteArrayList<>();
    public final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    public static StoreClient getInstance() {
        return INSTANCE;
    }
}
