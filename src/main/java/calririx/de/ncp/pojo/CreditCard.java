/*
 * Card payment fields written under snake_case JSON keys through SerializedName, so the Java names
 * can change freely but editing a key string changes what is sent. Every value, dates and codes
 * included, is a String, so formats pass through as given and nothing here checks them.
 */
package calririx.de.ncp.pojo;

import com.google.gson.annotations.SerializedName;

public class CreditCard {
    @SerializedName("account_number")
    private String accountNumber;
    @SerializedName("card_holder")
    private String cardHolder;
    /**
     * As Strings, month and year keep forms such as 05 intact; an int would turn 05 into 5.
     */
    @SerializedName("expiration_month")
    private String expirationMonth;
    @SerializedName("expiration_year")
    private String expirationYear;
    /**
     * Kept as a String so a code such as 012 keeps its leading zero.
     */
    @SerializedName("card_security_code")
    private String cardSecurityCode;
    @SerializedName("card_type")
    private String cardType;
    /**
     * Free-form String; no date format is enforced here.
     */
    @SerializedName("date_of_birth")
    private String dateOfBirth;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCardSecurityCode() {
        return cardSecurityCode;
    }

    public void setCardSecurityCode(String cardSecurityCode) {
        this.cardSecurityCode = cardSecurityCode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }
}
