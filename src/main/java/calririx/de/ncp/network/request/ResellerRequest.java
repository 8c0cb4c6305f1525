package calririx.de.ncp.network.request;

import calririx.de.ncp.pojo.User;

/**
 * Request POJO to send as reseller
 */
public class ResellerRequest {

    private User reseller;

    public User getReseller() {
        return reseller;
    }

    public void setReseller(User reseller) {
        this.reseller = reseller;
    }
}
