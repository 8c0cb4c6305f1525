package calririx.de.ncp.network.request;

import java.util.List;

import calririx.de.ncp.pojo.ProductExtension;

/**
 * Request POJO to create an order of the cart products
 */
public class PaymentRequest {

    private List<ProductExtension> products;

    public void setProducts(List<ProductExtension> products) {
        this.products = products;
    }
}
