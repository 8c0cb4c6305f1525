/*
 * Cart payload: the common NRResponse fields plus a data list of ProductExtension items, left null
 * when the JSON has no data field.
 */
package calririx.de.ncp.network.response;

import java.util.List;

import calririx.de.ncp.pojo.ProductExtension;

/**
 * Response pojo for get cart products
 */
public class CartResponse extends NRResponse {

    private List<ProductExtension> data;

    public List<ProductExtension> getData() {
        return data;
    }

    public void setData(List<ProductExtension> data) {
        this.data = data;
    }
}
