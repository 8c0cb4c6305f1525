/*
 * Reply carrying the shared catalogue under data: locations with prices, GHC bonus brackets and
 * vouchers.
 */
package calririx.de.ncp.network.response;

import java.util.ArrayList;
import java.util.List;

import calririx.de.ncp.pojo.GhcDetails;
import calririx.de.ncp.pojo.LocationDetails;
import calririx.de.ncp.pojo.VoucherDetails;

/**
 * Response POJO for common data: locations with prices, GHC brackets and vouchers
 */
public class CommonDataResponse extends NRResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<LocationDetails> locationDetails;
        /**
         * Typed as ArrayList, which is Serializable, so the list can be passed as an Intent extra
         * without copying.
         */
        private ArrayList<GhcDetails> ghcDetails;
        /**
         * Gson fills this from the creditDetails key, though its items are VoucherDetails.
         */
        private List<VoucherDetails> creditDetails;

        public List<LocationDetails> getLocationDetails() {
            return locationDetails;
        }

        public ArrayList<GhcDetails> getGhcDetails() {
            return ghcDetails;
        }

        public List<VoucherDetails> getCreditDetails() {
            return creditDetails;
        }
    }
}
