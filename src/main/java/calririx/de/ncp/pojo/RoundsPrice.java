package calririx.de.ncp.pojo;

/**
 * POJO for a round of a location and its prices
 */
public class RoundsPrice {

    private CalculatedPrice calculatedPrices;

    public CalculatedPrice getCalculatedPrices() {
        return calculatedPrices;
    }
}
