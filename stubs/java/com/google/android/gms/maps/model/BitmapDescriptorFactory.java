// Stand-in for Google Play services' map model BitmapDescriptorFactory (the Play services map client
// needs the Play services app, which this host lacks).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Makes marker images.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // Needs no maps initialisation, unlike the real factory.
        return new BitmapDescriptor(image);
    }
}
