package calririx.de.ncp.pojo;

/**
 * A response code the server sends, with its HTTP status and default message
 */
public class Code {

    private int httpStatus;
    private String code;
    private String message;

    public Code(int httpStatus, String code, String message) {
        this.httpStatus = httpStatus;
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }
}
