// Stand-in for Google Play services' UiSettings (the Play services map client needs the Play services
// app, which this host lacks): keeps the settings; the stand-in map draws no such controls.
package com.google.android.gms.maps;

/**
 * The map's own controls.
 */
public final class UiSettings {
    private boolean mapToolbarEnabled = true;
    private boolean myLocationButtonEnabled = true;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
