package calririx.de.ncp.pojo;

/**
 * POJO for a security question of the static data
 */
public class SecurityQuestion {

    private String question;
}
