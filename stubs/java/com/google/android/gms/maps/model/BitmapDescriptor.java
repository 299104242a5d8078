// Stand-in for Google Play services' map model BitmapDescriptor (the Play services map client needs
// the Play services app, which this host lacks): holds a marker's image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * The image of a marker, made by {@link BitmapDescriptorFactory}.
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The real descriptor offers no such getter.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
