/*
 * Realm-persisted company details held in a user's company link: a name plus two flags.
 * RealmHelper copies all three fields each way between this class and Company, so a new field here
 * must be added to both conversions.
 */
package calririx.de.ncp.realm;

import io.realm.RealmObject;

public class RealmCompany extends RealmObject {

    private String name;
    private boolean companyAccount;
    private boolean resellerRequest;

    public boolean isCompanyAccount() {
        return companyAccount;
    }

    public void setCompanyAccount(boolean companyAccount) {
        this.companyAccount = companyAccount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isResellerRequest() {
        return resellerRequest;
    }

    public void setResellerRequest(boolean resellerRequest) {
        this.resellerRequest = resellerRequest;
    }
}
