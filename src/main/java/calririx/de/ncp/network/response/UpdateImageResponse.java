package calririx.de.ncp.network.response;

/**
 * Response POJO for the profile image upload; path is relative to the base url
 */
public class UpdateImageResponse extends NRResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
