package com.privenix.hydra.bean.home;

import java.util.List;

/**
 * A city of the city picker (name, AMap adCode and cityCode), loaded by CityListLoader.
 */
public class HomeCityBean {
    private String name;
    private String adCode;
    private String cityCode;

    public HomeCityBean() {
    }

    protected HomeCityBean(String name, String adCode, String cityCode) {
        this.name = name;
        this.adCode = adCode;
        this.cityCode = cityCode;
    }

    /**
     * The city of the list whose name is {@code name}, or null if there is none.
     */
    public static HomeCityBean findCity(List<HomeCityBean> list, String name) {
        for (HomeCityBean bean : list) {
            if (bean.getName().equals(name)) {
                return bean;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
