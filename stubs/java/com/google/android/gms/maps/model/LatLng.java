// Stand-in for Google Play services' map model LatLng (the Play services map client needs the Play
// services app, which this host lacks): a plain latitude/longitude value.
package com.google.android.gms.maps.model;

/**
 * A place on the map, in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Keeps the values as given, while the real one clamps latitude to ±90 and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }
}
