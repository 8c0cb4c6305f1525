package calririx.de.ncp.pojo;

import java.io.Serializable;

/**
 * POJO for a cart product. Serializable because product lists travel as Intent extras.
 */
public class Product implements Serializable {

    protected int productAmount;
    protected String productType;

    public Product() {
    }

    public int getProductAmount() {
        return productAmount;
    }

    public String getProductType() {
        return productType;
    }
}
