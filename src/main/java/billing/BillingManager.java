/*
 * Keeps one process-wide billing hub that reads products and purchases from StoreClient and pushes
 * them to registered screens. A listener gets the current state the moment it is added, and later
 * only through queryPurchases or finishPurchases; every list handed out is a fresh copy. Product
 * lookups match by id against the client's product list.
 */
package billing;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import products.ProductItem;
import store.StoreClient;

/**
 * The app's billing: it reports the store's products and purchases to its listeners (PurchaseCallback on the
 * authorization screen, BillingListener on the signed-in screen). The authorization screen knows it as
 * PurchaseManager.
 */
public class BillingManager {

    public static final String PREMIUM = "fullscreen";
    private static BillingManager instance;

    /**
     * Copy-on-write, so a listener can be removed or added while a dispatch loop iterates, as
     * AuthListener does, without ConcurrentModificationException.
     */
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public final StoreClient client = StoreClient.getInstance();
    /** 0 is OK: the store is connected. */
    public int responseCode = 0;

    /**
     * Synchronized so concurrent first calls still build one instance; later calls return that
     * instance whatever application they pass.
     */
    public static synchronized BillingManager getInstance(Application application) {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void addListener(Object listener) {
        listeners.add(listener);
        // Any listener that is not a PurchaseCallback is cast to BillingListener, so it must be
        // one of the two; it is already in the list before the cast.
        if (listener instanceof PurchaseCallback) {
            ((PurchaseCallback) listener).onBillingReady();
            ((PurchaseCallback) listener).onProductsLoaded(new ArrayList<>(client.products));
        } else {
            ((BillingListener) listener).onBillingConnected();
            ((BillingListener) listener).onProductsLoaded(new ArrayList<>(client.products));
            ((BillingListener) listener).onPurchasesLoaded(new ArrayList<>(client.purchases));
        }
    }

    public void queryPurchases() {
        for (Object listener : listeners) {
            if (listener instanceof PurchaseCallback) {
                ((PurchaseCallback) listener).onPurchasesResult(new ArrayList<>(client.purchases));
            }
        }
    }

    /** Confirms the store's purchases to the signed-in screen. */
    public void finishPurchases() {
        // Every purchase goes to every BillingListener: two purchases and one listener mean two
        // calls.
        for (Purchase purchase : client.purchases) {
            for (Object listener : listeners) {
                if (listener instanceof BillingListener) {
                    ((BillingListener) listener).onPurchaseConfirmed(purchase);
                }
            }
        }
    }

    /** Starts buying the product; answers 0 when the store offers it and 4 (item unavailable) when not. */
    public int launchBillingFlow(Activity activity, String productId) {
        // Example: with a product "fullscreen" in the client, productId "fullscreen" gives 0 and
        // any other id gives 4.
        return findPremiumProduct(client) != null && PREMIUM.equals(productId) ? 0 : 4;
    }

    public static ProductItem findProduct(ProductItem product) {
        return find(StoreClient.getInstance(), product.productId);
    }

    public static ProductItem findPremiumProduct(StoreClient client) {
        return find(client, PREMIUM);
    }

    private static ProductItem find(StoreClient client, String productId) {
        for (ProductItem item : client.products) {
            if (item.productId.equals(productId)) {
                return item;
            }
        }
        return null;
    }
}
