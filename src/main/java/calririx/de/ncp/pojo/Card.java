/*
 * Plain holder for one payment card: two long timestamps, a disabled flag, type and id strings,
 * and nested details. An unset disabled flag is false, so a card counts as enabled unless the data
 * says otherwise.
 */
package calririx.de.ncp.pojo;

public class Card {

    private long cts;
    private long expirationTime;
    private boolean disabled;
    private String cardType;
    private String cardId;
    private CardDetails cardDetails;

    public long getCts() {
        return cts;
    }

    public void setCts(long cts) {
        this.cts = cts;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(CardDetails cardDetails) {
        this.cardDetails = cardDetails;
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing Card, as in card.new
     * CardDetails(). The shipping address has no getter or setter here.
     */
    public class CardDetails {
        private Address shippingAddress;
    }
}
