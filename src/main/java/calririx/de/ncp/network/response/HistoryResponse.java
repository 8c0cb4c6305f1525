package calririx.de.ncp.network.response;

import java.util.List;

import calririx.de.ncp.pojo.History;

/**
 * Response POJO for the order history
 */
public class HistoryResponse extends NRResponse {

    private List<History> data;

    public List<History> getData() {
        return data;
    }
}
