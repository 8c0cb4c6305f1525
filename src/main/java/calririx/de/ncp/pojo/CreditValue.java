package calririx.de.ncp.pojo;

/**
 * POJO for one credit amount and its currency
 */
public class CreditValue {

    private int value;
    private String currency;

    public int getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }
}
