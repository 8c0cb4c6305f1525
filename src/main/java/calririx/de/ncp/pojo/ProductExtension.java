/*
 * A Product with two extra counts, ghc and laps, that are transient, so Java serialization and
 * Gson skip them and they are lost once the object is sent.
 */
package calririx.de.ncp.pojo;

public class ProductExtension extends Product {

    private transient int ghc;
    private transient int laps;

    /**
     * Sets the inherited productAmount and productType fields directly.
     */
    public ProductExtension(int productAmount, String productType) {
        this.productAmount = productAmount;
        this.productType = productType;
    }

    public ProductExtension() {

    }

    public int getLaps() {
        return laps;
    }

    public void setLaps(int laps) {
        this.laps = laps;
    }

    public int getGhc() {
        return ghc;
    }

    public void setGhc(int ghc) {
        this.ghc = ghc;
    }
}
