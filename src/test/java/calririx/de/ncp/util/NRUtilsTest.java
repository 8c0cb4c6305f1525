/*
 * Checks the account-form validators of NRUtils, and checks ErrorUtils.parseError, which turns the
 * body of a failed Retrofit response into an APIError. The error responses are built locally with
 * Response.error, so no network is involved.
 */
package calririx.de.ncp.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calririx.de.ncp.R;
import calririx.de.ncp.pojo.APIError;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NRUtilsTest {

    @Test
    public void validatorsOfTheAccountForms() {
        assertFalse(NRUtils.isNotNull(null));
        assertFalse(NRUtils.isNotNull(""));
        // Only null and the empty string are rejected; a blank string of one space passes.
        assertTrue(NRUtils.isNotNull(" "));

        assertTrue(NRUtils.isValidEmailFormat("anna.schmidt@ring-racing.de"));
        assertFalse(NRUtils.isValidEmailFormat("anna@"));
        assertFalse(NRUtils.isValidEmailFormat("anna schmidt@example.com"));

        // R.string.password_req: at least 8 characters, at least one letter and one digit
        assertTrue(RuntimeEnvironment.getApplication().getString(R.string.password_req).contains("8 characters"));
        // Seven characters fail even with a digit, and eight letters or eight digits alone fail. ü
        // counts as the needed letter.
        assertTrue(NRUtils.isValidPassword("abcdefg1"));
        assertTrue(NRUtils.isValidPassword("1234567ü"));
        assertFalse(NRUtils.isValidPassword("abcdef1"));
        assertFalse(NRUtils.isValidPassword("abcdefgh"));
        assertFalse(NRUtils.isValidPassword("12345678"));
    }

    @Test
    public void parseErrorReadsJsonBodyAndGivesEmptyErrorForUnreadableBody() {
        // The body has the code/message shape that the backend's reply builds; F-AUTH-1-5 is its
        // login answer for an unvalidated account.
        APIError error = ErrorUtils.parseError(error("{\"code\":\"F-AUTH-1-5\",\"message\":\"Not validated\"}"));
        assertEquals("F-AUTH-1-5", error.getCode());
        assertEquals("Not validated", error.getMessage());

        // Neither an HTML body nor an empty body throws or gives null: parseError returns an
        // APIError whose fields are both null.
        for (String body : new String[]{"<html>Bad gateway</html>", ""}) {
            APIError empty = ErrorUtils.parseError(error(body));
            assertNull(empty.getCode());
            assertNull(empty.getMessage());
        }
    }

    private static Response<Object> error(String body) {
        // Response.error accepts only statuses of 400 and above, so 400 is used for every case.
        return Response.error(400, ResponseBody.create(MediaType.parse("application/json"), body));
    }
}
