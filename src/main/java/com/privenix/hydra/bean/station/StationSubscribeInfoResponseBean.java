package com.privenix.hydra.bean.station;

import com.privenix.hydra.bean.home.MineCarInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * What the order pages of a station offer (/api/stationOrder/getOrderPageInfo,
 * /api/stationPayOrder/getOrderPageInfo): the station, the user's vehicles, the vehicle models and
 * engine types to choose from, and the fees per model, engine type and commercial use.
 */
public class StationSubscribeInfoResponseBean {
    private StationResponseBean stationInfo;
    private List<VehicleInfosBean> vehicleInfos;
    private List<VehicleModelsBean> vehicleModels;
    private List<VehicleEngineTypesBean> vehicleEngineTypes;
    private List<InspectFeesBean> inspectFees;

    public StationResponseBean getStationInfo() {
        return stationInfo;
    }

    public List<VehicleInfosBean> getVehicleInfos() {
        return vehicleInfos;
    }

    public List<VehicleModelsBean> getVehicleModels() {
        return vehicleModels;
    }

    public List<VehicleEngineTypesBean> getVehicleEngineTypes() {
        return vehicleEngineTypes;
    }

    public List<InspectFeesBean> getInspectFees() {
        return inspectFees;
    }

    /**
     * A vehicle of the user as {@link MineCarInfoBean}; available false means it cannot be booked now,
     * check marks the chosen one. The id "add" marks the list's "add a vehicle" entry.
     */
    public static class VehicleInfosBean extends MineCarInfoBean {
        private boolean available;
        private boolean check;

        public VehicleInfosBean() {
        }

        public VehicleInfosBean(String id) {
            super(id);
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * A vehicle model with the help text (remarks) the model help page shows.
     */
    public static class VehicleModelsBean implements Serializable {
        private String id;
        private String name;
        private String remarks;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    public static class VehicleEngineTypesBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The fees for one vehicle model, engine type and commercial type ("" or "-1" for any); combo1 is
     * safety and emissions together.
     */
    public static class InspectFeesBean {
        private String vehicleModelId;
        private String engineTypeId;
        private String commerialType;
        private double safetyInspectAmount;
        private double emissionsInspectAmount;
        private double comprehensiveInspectAmount;
        private double combo1Amount;

        public String getVehicleModelId() {
            return vehicleModelId;
        }

        public String getEngineTypeId() {
            return engineTypeId;
        }

        public String getCommerialType() {
            return commerialType;
        }

        public double getSafetyInspectAmount() {
            return safetyInspectAmount;
        }

        public double getEmissionsInspectAmount() {
            return emissionsInspectAmount;
        }

        public double getComprehensiveInspectAmount() {
            return comprehensiveInspectAmount;
        }

        public double getCombo1Amount() {
            return combo1Amount;
        }
    }
}
