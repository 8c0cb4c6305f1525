package calririx.de.ncp.pojo;

/**
 * POJO for a country of the static data; shortname is what an address stores
 */
public class Country {

    private String name;
    private String shortname;

    public String getName() {
        return name;
    }

    public String getShortname() {
        return shortname;
    }

    @Override
    public String toString() {
        return name;
    }
}
