// Stand-in for the maps-utils clustering library's DefaultClusterRenderer (the library draws on Google
// Play services' map client, which needs the Play services app that this host lacks): shows each group
// as one marker, or its items as markers of their own, through hooks subclasses override.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts the groups of a {@link ClusterManager} on its map.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {
    private final GoogleMap map;
    private final List<Marker> markers = new ArrayList<>();
    private final Map<Marker, Cluster<T>> clusters = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    /**
     * By default a group of more than one item is shown as one marker.
     */
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        // Any group of two or more items becomes one marker in this stub, unlike maps-utils, whose
        // default leaves groups of fewer than four items as markers of their own.
        return cluster.getSize() > 1;
    }

    /**
     * Fills in the marker of a group; by default its title is the number of items.
     */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        // Only the title is set here, unlike maps-utils, which draws the count into the marker's
        // icon.
        markerOptions.title(String.valueOf(cluster.getSize()));
    }

    /**
     * The group a marker shows, or null for the marker of a single item.
     */
    public Cluster<T> getCluster(Marker marker) {
        return clusters.get(marker);
    }

    /**
     * Replaces the markers of the previous groups by those of the given ones.
     */
    public void onClustersChanged(List<Cluster<T>> newClusters) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        clusters.clear();
        for (Cluster<T> cluster : newClusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = map.addMarker(options);
                markers.add(marker);
                clusters.put(marker, cluster);
            } else {
                for (T item : cluster.getItems()) {
                    markers.add(map.addMarker(new MarkerOptions().position(item.getPosition()).title(item.getTitle()).snippet(item.getSnippet())));
                }
            }
        }
    }
}
