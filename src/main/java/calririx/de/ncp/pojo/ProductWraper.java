package calririx.de.ncp.pojo;

/**
 * Element of PaymentResponse.data, which nothing reads
 */
public class ProductWraper {
}
