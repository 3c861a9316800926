package com.syletor.renyan.util;

/**
 * The device's last known position (degrees, set by the location listener) and the distance text
 * shown on cards, whose positions are stored as degrees × 1e6.
 */
public class GeoUtils {

    public static double currentLatitude;
    public static double currentLongitude;

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Distance from the device to a card: "800m" below one kilometre, else "1.2km".
     */
    public static String formatDistance(int cardLatitude, int cardLongitude, double longitude, double latitude) {
        double lat1 = Math.toRadians(cardLatitude / 1e6);
        double lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude - cardLongitude / 1e6);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double meters = 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(java.util.Locale.US, "%.1fkm", meters / 1000);
    }
}
