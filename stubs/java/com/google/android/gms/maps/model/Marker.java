// Stand-in for Google Play services' map model Marker (the Play services map client needs the Play
// services app, which this host lacks): a marker on the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * A marker the map shows, made by {@link GoogleMap#addMarker(MarkerOptions)}.
 */
public final class Marker {
    private final GoogleMap map;
    private final MarkerOptions options;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    /**
     * The marker's image, or null for the default marker.
     */
    public BitmapDescriptor getIcon() {
        // The real Marker has no getter for its icon or anchor.
        return options.icon;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }

    /**
     * Takes the marker off its map.
     */
    public void remove() {
        map.removeMarker(this);
    }
}
