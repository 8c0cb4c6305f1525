/*
 * Realm-persisted amount with its currency, linked from RealmCredit; value stays 0 and currency
 * null when RealmHelper gets no source value.
 */
package calririx.de.ncp.realm;

import io.realm.RealmObject;

public class RealmCreditValue extends RealmObject {

    private int value;

    private String currency;


    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
