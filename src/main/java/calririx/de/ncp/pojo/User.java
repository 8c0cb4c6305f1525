/*
 * Mutable serializable user record carried in both directions: registration and profile screens
 * fill it with setters before it is sent, and Gson fills it from login replies. Fields that a
 * given request does not set stay null, zero or false. The class checks nothing, so password and
 * confirmPassword are never compared here.
 */
package calririx.de.ncp.pojo;

import java.io.Serializable;

/**
 * POJO for the user, as sent on registration and profile updates and received on login.
 * Serializable because registration hands it between its two steps in a Bundle.
 */
public class User implements Serializable {

    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String gender;
    private String password;
    /**
     * Write-only: there is no getter, so only serialization reads it.
     */
    private String confirmPassword;
    /**
     * Birth date in epoch ms; month is 0-based, as DatePicker gives it.
     */
    private long born;
    /**
     * day, month and year hold the birth date as separate numbers alongside born; nothing here
     * keeps the two forms in agreement, so callers must set both.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Primitive, so it defaults to false when the JSON omits it.
     */
    private boolean newsletters;
    private String language;
    private String username;
    /**
     * Base64 image on registration, the server path after login.
     */
    private String image;
    /**
     * Nested object that stays null until it is set or received, so callers of getAddress should
     * expect null.
     */
    private Address address;
    private Company company;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public long getBorn() {
        return born;
    }

    /**
     * Epoch milliseconds; an unset value reads as 0, the epoch itself, so zero cannot tell a
     * missing date from that instant.
     */
    public void setBorn(long born) {
        this.born = born;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isNewsletters() {
        return newsletters;
    }

    public void setNewsletters(boolean newsletters) {
        this.newsletters = newsletters;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }
}
