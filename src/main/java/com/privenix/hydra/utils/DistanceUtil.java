/*
 * Computes the haversine distance between two longitude/latitude points on a sphere of radius
 * EARTH_RADIUS, in metres.
 */
package com.privenix.hydra.utils;

/**
 * 两点间距离.
 */
public class DistanceUtil {

    private static final double EARTH_RADIUS = 6378137;

    /**
     * The great-circle distance between two points given in degrees, in whole metres.
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Math.round returns a long, which is widened back to double, so results are whole numbers
        // such as 1523.0.
        return Math.round(s * EARTH_RADIUS);
    }
}
