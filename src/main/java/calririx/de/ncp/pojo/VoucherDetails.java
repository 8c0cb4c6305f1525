package calririx.de.ncp.pojo;

/**
 * POJO for a predefined voucher amount
 */
public class VoucherDetails {

    private int price;

    public int getPrice() {
        return price;
    }
}
