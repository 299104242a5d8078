// Stand-in for the maps-utils clustering library's Cluster (the library draws on Google Play services'
// map client, which needs the Play services app that this host lacks): a plain group of items.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Items that lie close together at the camera's zoom, placed where its first item is.
 */
public class Cluster<T extends ClusterItem> {
    private final LatLng position;
    final List<T> items = new ArrayList<>();

    Cluster(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public Collection<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
