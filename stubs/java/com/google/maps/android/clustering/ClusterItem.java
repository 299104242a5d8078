// Stand-in for the maps-utils clustering library's ClusterItem (the library draws on Google Play
// services' map client, which needs the Play services app that this host lacks).
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * Something a {@link ClusterManager} places on the map.
 */
public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
