/*
 * Fixed server reply codes, each pairing an HTTP status with a code string and a message, for
 * login and data success and for validation failures.
 */
package calririx.de.ncp.constants;

import calririx.de.ncp.pojo.Code;

public class NRCodes {

    public static Code S_AUTH_1 = new Code(200, "S-AUTH-1", "Login success");
    public static Code S_COMMON_2 = new Code(200, "S-COMMON-2", "Static data successfully returned");

    //Code Failure
    public static Code F_USER_1_1 = new Code(400, "F-USER-1-1", "Validation failed");
    public static Code F_AUTH_1_5 = new Code(400, "F-AUTH-1-5", "Account not validated, please validate your account before login");

}
