// Stand-in for Google Play services' OnMapReadyCallback (the Play services map client needs the Play
// services app, which this host lacks).
package com.google.android.gms.maps;

/**
 * Receives the map of a {@link SupportMapFragment#getMapAsync(OnMapReadyCallback)} call.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
