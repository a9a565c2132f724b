/*
 * Reads the bundled city list once and hands every caller the same parsed list. getInstance
 * creates the single loader under the class lock. getCityListData, which is also synchronized,
 * calls load on first use and caches the result. If load throws, the cache stays null, so the next
 * call tries again. load decodes the resource as UTF-8, and Gson builds the List<HomeCityBean>
 * from it.
 */
package com.privenix.hydra.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privenix.hydra.bean.home.HomeCityBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 城市列表: the cities of the city picker (name, AMap adCode, cityCode), read once from the data file
 * city_list.json shipped beside this class.
 */
public class CityListLoader {

    private static final String CITY_LIST_FILE = "city_list.json";

    private static CityListLoader instance;

    private List<HomeCityBean> cityListData;

    private CityListLoader() {
    }

    public static synchronized CityListLoader getInstance() {
        if (instance == null) {
            instance = new CityListLoader();
        }
        return instance;
    }

    public synchronized List<HomeCityBean> getCityListData() {
        if (cityListData == null) {
            cityListData = load();
        }
        return cityListData;
    }

    private static List<HomeCityBean> load() {
        // The name has no leading slash, so Class.getResourceAsStream looks for the file in this
        // class's own package.
        try (InputStream in = CityListLoader.class.getResourceAsStream(CITY_LIST_FILE);
             Reader reader = new InputStreamReader(in, Charset.forName("UTF-8"))) {
            return new Gson().fromJson(reader, new TypeToken<List<HomeCityBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CITY_LIST_FILE, e);
        }
    }
}
