/*
 * Pairs a primary and a secondary CreditValue; either is null when absent from the data, so check
 * each before reading it.
 */
package calririx.de.ncp.pojo;

/**
 * POJO for credit primary and credit secondary
 */
public class Credit {

    private CreditValue primary;
    private CreditValue secondary;

    public CreditValue getPrimary() {
        return primary;
    }

    public void setPrimary(CreditValue primary) {
        this.primary = primary;
    }

    public CreditValue getSecondary() {
        return secondary;
    }

    public void setSecondary(CreditValue secondary) {
        this.secondary = secondary;
    }
}
