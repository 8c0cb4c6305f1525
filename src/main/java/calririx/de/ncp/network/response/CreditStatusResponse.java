/*
 * Reply to the credit status request, with the user's Credit nested under data; getData is null if
 * the body had no data.
 */
package calririx.de.ncp.network.response;

import calririx.de.ncp.pojo.Credit;

/**
 * Response POJO for the user's credit status
 */
public class CreditStatusResponse extends NRResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private Credit credit;

        public Credit getCredit() {
            return credit;
        }
    }
}
