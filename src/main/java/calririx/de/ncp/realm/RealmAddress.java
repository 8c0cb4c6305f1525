/*
 * Realm-persisted postal address with seven string fields, each behind a plain getter and setter.
 * It has no primary key and is held as the address link of a RealmUser. RealmHelper builds it from
 * an Address, converts it back, and edits some of its fields inside write transactions.
 */
package calririx.de.ncp.realm;

import io.realm.RealmObject;

public class RealmAddress extends RealmObject {

    private String city;
    private String country;
    private String street;
    /**
     * RealmHelper's conversions set and read neither addition nor description, so copies made
     * there leave both null.
     */
    private String addition;
    private String postalCode;
    private String description;
    private String houseNumber;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }
}
