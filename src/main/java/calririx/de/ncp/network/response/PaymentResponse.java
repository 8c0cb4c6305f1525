/*
 * Payment payload: the common NRResponse fields plus a data list of ProductWraper entries, left
 * null when the JSON lacks data.
 */
package calririx.de.ncp.network.response;

import java.util.List;

import calririx.de.ncp.pojo.ProductWraper;

/**
 * Response POJO for payment response
 */
public class PaymentResponse extends NRResponse {

    private List<ProductWraper> data;

    public List<ProductWraper> getData() {
        return data;
    }

    public void setData(List<ProductWraper> data) {
        this.data = data;
    }
}
