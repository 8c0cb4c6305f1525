/*
 * Records whether an account belongs to a company, its name and whether reseller status is
 * requested; Serializable lets it go through Java object serialization. Each constructor leaves
 * any field it doesn't take at its default: false for the flags, null for the name.
 */
package calririx.de.ncp.pojo;

import java.io.Serializable;

public class Company implements Serializable {
    private boolean companyAccount;
    private String name;
    private boolean resellerRequest;

    public Company() {
    }

    /**
     * For example new Company(false) gives a non-company account with a null name and
     * resellerRequest false.
     */
    public Company(boolean companyAccount) {
        this.companyAccount = companyAccount;
    }

    public Company(boolean companyAccount, String name, boolean resellerRequest) {
        this.companyAccount = companyAccount;
        this.name = name;
        this.resellerRequest = resellerRequest;
    }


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
