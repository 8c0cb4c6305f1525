/*
 * Ties one Location to its list of RoundsPrice entries. The selectedLocation flag defaults to
 * false and can be set on each entry, so a list of these can mark the chosen one; nothing here
 * keeps that to a single entry.
 */
package calririx.de.ncp.pojo;

import java.util.List;

public class LocationDetails {

    private Location location;
    private List<RoundsPrice> rounds;
    private boolean selectedLocation;

    public boolean isSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(boolean selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<RoundsPrice> getRounds() {
        return rounds;
    }

    public void setRounds(List<RoundsPrice> rounds) {
        this.rounds = rounds;
    }
}
