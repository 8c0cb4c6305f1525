/*
 * Mutable serializable holder for a postal address, with one getter and setter pair per field.
 * Values are stored as given, with no checks, so any of them may be null.
 */
package calririx.de.ncp.pojo;

import java.io.Serializable;

/**
 * POJO for a postal address; country holds the country's shortname
 */
public class Address implements Serializable {

    private String street;
    /**
     * A string too, so house numbers with letters fit.
     */
    private String houseNumber;
    /**
     * Kept as a string, so leading zeros and letters in postal codes survive.
     */
    private String postalCode;
    private String city;
    private String country;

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

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
