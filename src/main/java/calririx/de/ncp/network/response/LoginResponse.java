/*
 * Login reply whose data wraps the logged-in User as userDetails, filled by Gson from the JSON
 * keys of the same names.
 */
package calririx.de.ncp.network.response;

import calririx.de.ncp.pojo.User;

/**
 * Response POJO for login
 */
public class LoginResponse extends NRResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private User userDetails;

        public User getUserDetails() {
            return userDetails;
        }
    }
}
