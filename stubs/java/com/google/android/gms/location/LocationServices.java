// Stand-in for Google Play services' LocationServices (the Play services location client needs the
// Play services app, which this host lacks).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * Entry point of the location API.
 */
public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
