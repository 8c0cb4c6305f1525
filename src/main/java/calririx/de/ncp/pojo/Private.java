package calririx.de.ncp.pojo;

/**
 * The private part of a registration request
 */
public class Private {

    private String password;

    public Private(String password) {
        this.password = password;
    }
}
