/*
 * Holds one int for each day of the week. When parsed with Gson, JSON keys are matched by field
 * name, so the declaration order from Sunday back to Monday has no effect. A day missing from the
 * data reads as 0, which can't be told apart from a real zero.
 */
package calririx.de.ncp.pojo;

public class Week {

    private int sunday;
    private int saturday;
    private int friday;
    private int thursday;
    private int wednesday;
    private int tuesday;
    private int monday;

    public int getSunday() {
        return sunday;
    }

    public void setSunday(int sunday) {
        this.sunday = sunday;
    }

    public int getSaturday() {
        return saturday;
    }

    public void setSaturday(int saturday) {
        this.saturday = saturday;
    }

    public int getFriday() {
        return friday;
    }

    public void setFriday(int friday) {
        this.friday = friday;
    }

    public int getThursday() {
        return thursday;
    }

    public void setThursday(int thursday) {
        this.thursday = thursday;
    }

    public int getWednesday() {
        return wednesday;
    }

    public void setWednesday(int wednesday) {
        this.wednesday = wednesday;
    }

    public int getTuesday() {
        return tuesday;
    }

    public void setTuesday(int tuesday) {
        this.tuesday = tuesday;
    }

    public int getMonday() {
        return monday;
    }

    public void setMonday(int monday) {
        this.monday = monday;
    }
}
