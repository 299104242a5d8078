// Stand-in for Google Play services' map model LatLngBounds (the Play services map client needs the
// Play services app, which this host lacks): a plain rectangle of two corners.
package com.google.android.gms.maps.model;

/**
 * The rectangle between a south-west and a north-east corner.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * Makes the smallest bounds holding every included place.
     */
    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            // With nothing included this gives infinite corners, while the real builder throws
            // IllegalStateException.
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
