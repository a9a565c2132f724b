package com.privenix.hydra.bean.station;

import com.privenix.hydra.bean.home.HomeCityBean;

import java.util.List;

/**
 * A group of the station list's place menu: "District" (the city's districts from
 * /api/common/getDistrictListByAdCode, entry 0 being the whole city) or "Distance" (fixed radii).
 * choose marks the group that holds the chosen entry.
 */
public class PlaceListBean {
    private List<PlaceBean> placeBeans;
    private boolean choose;

    public PlaceListBean(String type, List<PlaceBean> placeBeans, boolean choose) {
        this.placeBeans = placeBeans;
        this.choose = choose;
    }

    public List<PlaceBean> getPlaceBeans() {
        return placeBeans;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * A district (name, adCode, cityCode as the server sends them) or a radius such as "500米";
     * choose marks the chosen entry.
     */
    public static class PlaceBean extends HomeCityBean {
        private boolean choose;

        /** For Gson. */
        PlaceBean() {
        }

        public PlaceBean(String name, boolean choose) {
            this(name, null, choose);
        }

        /**
         * An entry searched by {@code code}, which serves as both its adCode and its cityCode.
         */
        public PlaceBean(String name, String code, boolean choose) {
            super(name, code, code);
            this.choose = choose;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
