/*
 * Reply of the e-mail check: emailAlreadyUsed tells whether the address is taken, and reads false
 * if the field is absent.
 */
package calririx.de.ncp.network.response;

/**
 * Response POJO for the e-mail availability check
 */
public class CheckEmailAvailabilityResponse extends NRResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private boolean emailAlreadyUsed;

        public boolean isEmailAlreadyUsed() {
            return emailAlreadyUsed;
        }
    }
}
