package calririx.de.ncp.pojo;

/**
 * POJO for an order of the history; date is in epoch ms
 */
public class History {

    private long date;
    private int amount;
    private String currency;

    public long getDate() {
        return date;
    }

    public int getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
