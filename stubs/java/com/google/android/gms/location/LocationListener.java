// Stand-in for Google Play services' location LocationListener (the Play services location client
// needs the Play services app, which this host lacks).
package com.google.android.gms.location;

import android.location.Location;

/**
 * Receives the locations asked for with {@link FusedLocationProviderApi#requestLocationUpdates}.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
