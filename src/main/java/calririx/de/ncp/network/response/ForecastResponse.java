/*
 * Forecast payload: the common NRResponse fields plus a data list of WeatherItem entries, left
 * null when the JSON lacks data.
 */
package calririx.de.ncp.network.response;

import java.util.List;

import calririx.de.ncp.pojo.WeatherItem;

/**
 * Response POJO for get weather forecast
 */
public class ForecastResponse extends NRResponse {

    private List<WeatherItem> data;

    public List<WeatherItem> getData() {
        return data;
    }

    public void setData(List<WeatherItem> data) {
        this.data = data;
    }
}
