/* Stand-in for Play Billing's ProductDetails: the product id and its formatted price. */
package products;

public class ProductItem {

    public final String productId;
    public final String price;

    public ProductItem(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }
}
