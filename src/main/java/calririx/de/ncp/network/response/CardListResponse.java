package calririx.de.ncp.network.response;

import java.util.List;

import calririx.de.ncp.pojo.Card;

/**
 * Response POJO for the user's cards
 */
public class CardListResponse extends NRResponse {

    private List<Card> data;

    public List<Card> getData() {
        return data;
    }
}
