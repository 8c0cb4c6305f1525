/*
 * Reply with the fixed lists the forms need, countries and security questions, both nested under
 * data and filled by Gson by field name.
 */
package calririx.de.ncp.network.response;

import java.util.List;

import calririx.de.ncp.pojo.Country;
import calririx.de.ncp.pojo.SecurityQuestion;

/**
 * Response POJO for static data: countries and security questions
 */
public class StaticDataResponse extends NRResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Each Country's shortname is what an Address stores as its country.
         */
        private List<Country> countries;
        private List<SecurityQuestion> securityQuestions;

        public List<Country> getCountries() {
            return countries;
        }

        public List<SecurityQuestion> getSecurityQuestions() {
            return securityQuestions;
        }
    }
}
