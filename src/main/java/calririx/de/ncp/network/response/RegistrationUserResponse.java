package calririx.de.ncp.network.response;

/**
 * Response POJO for user registration
 */
public class RegistrationUserResponse extends NRResponse {
}
