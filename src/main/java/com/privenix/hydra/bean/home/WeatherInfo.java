package com.privenix.hydra.bean.home;

/**
 * Weather of the chosen city (/api/home/getWeatherByCityName), shown as text.
 */
public class WeatherInfo {
    private String date;
    private String temperature;
    private String washIndex;

    public String getDate() {
        return date;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWashIndex() {
        return washIndex;
    }
}
