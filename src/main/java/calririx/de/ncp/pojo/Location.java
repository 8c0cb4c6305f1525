package calririx.de.ncp.pojo;

/**
 * POJO for a race track location
 */
public class Location {

    private String name;

    public String getName() {
        return name;
    }
}
