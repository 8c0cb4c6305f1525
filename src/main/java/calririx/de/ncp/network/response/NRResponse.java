package calririx.de.ncp.network.response;

/**
 * Base response POJO: the code, message and description every reply and error body carries
 */
public class NRResponse {

    private String code;
    private String message;
    private String description;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }
}
