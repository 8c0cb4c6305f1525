/*
 * Error body type that adds nothing to the NRResponse fields.
 */
package calririx.de.ncp.pojo;

import calririx.de.ncp.network.response.NRResponse;

public class APIError extends NRResponse {
}
