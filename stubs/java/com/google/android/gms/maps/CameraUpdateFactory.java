// Stand-in for Google Play services' CameraUpdateFactory (the Play services map client needs the Play
// services app, which this host lacks): works out the camera positions of the moves the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera moves.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit into a view of the given
     * size less the padding on each side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        double left = GoogleMap.worldX(bounds.southwest.longitude);
        double right = GoogleMap.worldX(bounds.northeast.longitude);
        double top = GoogleMap.worldY(bounds.northeast.latitude);
        double bottom = GoogleMap.worldY(bounds.southwest.latitude);
        double scale = Math.min((width - 2 * padding) / (right - left), (height - 2 * padding) / (bottom - top));
        float zoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.log(scale) / Math.log(2)));
        LatLng centre = new LatLng(GoogleMap.latitude((top + bottom) / 2), (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraUpdate(new CameraPosition(centre, zoom));
    }
}
