package calririx.de.ncp.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import calririx.de.ncp.pojo.APIError;

import retrofit2.Response;

public class ErrorUtils {

    /**
     * Reads the error body of a non-2xx response. An empty or unreadable body gives an APIError
     * whose fields are all null.
     */
    public static APIError parseError(Response<?> response) {
        try {
            APIError error = new Gson().fromJson(response.errorBody().charStream(), APIError.class);
            if (error != null) {
                return error;
            }
        } catch (JsonParseException e) {
            // not JSON; falls through to the empty error
        }
        return new APIError();
    }
}
