/*
 * Three whole-number prices share the one currency string, so an amount such as 12.50 can't be
 * held unless the sender uses a smaller unit. An unset price defaults to 0, which can't be told
 * apart from a real price of zero.
 */
package calririx.de.ncp.pojo;

/**
 * POJO for product price, there are different prices for weekday, current day and weekend
 */
public class CalculatedPrice {

    private int currentDayPrice;
    private int weekDayPrice;
    private int weekEndPrice;
    private String currency;

    public int getCurrentDayPrice() {
        return currentDayPrice;
    }

    public void setCurrentDayPrice(int currentDayPrice) {
        this.currentDayPrice = currentDayPrice;
    }

    public int getWeekDayPrice() {
        return weekDayPrice;
    }

    public void setWeekDayPrice(int weekDayPrice) {
        this.weekDayPrice = weekDayPrice;
    }

    public int getWeekEndPrice() {
        return weekEndPrice;
    }

    public void setWeekEndPrice(int weekEndPrice) {
        this.weekEndPrice = weekEndPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
