// Stand-in for Google Play services' map model CameraPosition (the Play services map client needs
// the Play services app, which this host lacks): the place the camera looks at and its zoom.
package com.google.android.gms.maps.model;

/**
 * Where the map's camera points: the centre of the view and the zoom level (0 shows the whole
 * world in 256 pixels, each level doubles that).
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    /**
     * The real constructor also takes tilt and bearing.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
