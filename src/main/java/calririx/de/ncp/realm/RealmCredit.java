/*
 * Realm-persisted credit record holding a primary and a secondary amount, each a linked
 * RealmCreditValue.
 */
package calririx.de.ncp.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmCredit extends RealmObject {

    private RealmCreditValue primary;

    private RealmCreditValue secondary;

    /**
     * RealmHelper always sets this to 1, so copyToRealmOrUpdate replaces the one stored credit
     * instead of adding more rows.
     */
    @PrimaryKey
    private int dummyId;



    public RealmCreditValue getPrimary() {
        return primary;
    }

    public void setPrimary(RealmCreditValue primary) {
        this.primary = primary;
    }

    public RealmCreditValue getSecondary() {
        return secondary;
    }

    public void setSecondary(RealmCreditValue secondary) {
        this.secondary = secondary;
    }

    public int getDummyId() {
        return dummyId;
    }

    public void setDummyId(int dummyId) {
        this.dummyId = dummyId;
    }
}
