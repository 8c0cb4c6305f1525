package calririx.de.ncp.pojo;

import java.io.Serializable;

/**
 * POJO for a GHC bonus bracket: an amount from..to (inclusive) earns ghc percent. Serializable
 * because the brackets travel as an Intent extra.
 */
public class GhcDetails implements Serializable {

    private int from;
    private int to;
    private int ghc;

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public int getGhc() {
        return ghc;
    }
}
