package calririx.de.ncp.pojo;

import java.util.List;

/**
 * POJO for one day of the forecast; dt is in epoch seconds
 */
public class WeatherItem {

    private long dt;
    private Temp temp;
    private List<Weather> weather;

    public long getDt() {
        return dt;
    }

    public Temp getTemp() {
        return temp;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public static class Temp {

        private double day;

        public double getDay() {
            return day;
        }
    }

    public static class Weather {

        /**
         * Icon code such as "01d".
         */
        private String icon;

        public String getIcon() {
            return icon;
        }
    }
}
