/*
 * Realm-persisted user profile keyed by email, with links to a RealmAddress and a RealmCompany and
 * two computed display strings. RealmHelper converts it to and from User, copying only part of the
 * fields, and edits single fields of a stored instance inside write transactions. RealmHelper's
 * conversions do not touch salutation, password, confirmPassword, imagePath, createdAt or
 * externalId.
 */
package calririx.de.ncp.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmUser extends RealmObject {

    /**
     * Primary key: copyToRealmOrUpdate in RealmHelper replaces a stored user whose email equals
     * the new one, so no two stored users share an email.
     */
    @PrimaryKey
    private String email;
    private String salutation;
    private String firstName;
    private String lastName;
    private String password;
    private String confirmPassword;
    private String phone;
    private boolean newsletters;
    /**
     * Has no primary key of its own; RealmHelper.updateAddress edits it in place, while createUser
     * links a newly built object.
     */
    private RealmAddress address;
    private int day;
    private int month;
    private int year;
    /**
     * Kept beside day, month and year; RealmHelper writes all four together.
     */
    private long born;
    private String gender;
    private String language;
    /**
     * Separate from image: RealmHelper copies and updates image but never imagePath.
     */
    private String imagePath;
    private long createdAt;
    private String externalId;
    private String image;
    private String username;
    private RealmCompany company;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getBorn() {
        return born;
    }

    public void setBorn(long born) {
        this.born = born;
    }

    public boolean isNewsletters() {
        return newsletters;
    }

    public void setNewsletters(boolean newsletters) {
        this.newsletters = newsletters;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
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

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public RealmCompany getCompany() {
        return company;
    }

    public void setCompany(RealmCompany company) {
        this.company = company;
    }

    public void setAddress(RealmAddress address) {
        this.address = address;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Joins the names with one space; Java turns a null part into the text null, so a firstName of
     * Jane with no last name gives "Jane null".
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }


    public RealmAddress getAddress() {
        return address;
    }

    /**
     * Gives the street, a comma and a space, then the city, such as "Main Street, Springfield". It
     * throws NullPointerException when no address is linked, and a null part shows as null.
     */
    public String getFullAddress() {
        return address.getStreet() + ", " + address.getCity();
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
