// Stand-in for Google Play services' map model MarkerOptions (the Play services map client needs the
// Play services app, which this host lacks): the values a marker is made from.
package com.google.android.gms.maps.model;

/**
 * Place, image, anchor, title and snippet of a marker to add. Without an image the map draws a
 * plain default marker; the anchor is the point of the image (as fractions of its width and
 * height) that sits on the place, by default the middle of its bottom edge.
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;
    String title;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
