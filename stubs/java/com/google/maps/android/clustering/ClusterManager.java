// Stand-in for the maps-utils clustering library's ClusterManager (the library draws on Google Play
// services' map client, which needs the Play services app that this host lacks): groups its items by
// place at the camera's zoom and has its renderer show the groups.
package com.google.maps.android.clustering;

import android.content.Context;
import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items to show on a map. {@link #cluster()} puts each item into the first group whose
 * place lies within {@link #DISTANCE_PX} pixels of it on the map's view, or else into a new group
 * of its own, and renders the groups. As the map's camera-idle listener it groups again after each
 * camera move; as its marker-click listener it leaves taps to the map.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    static final int DISTANCE_PX = 100;

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public DefaultClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Groups and renders at once on the calling thread, while the real manager clusters in a
     * background task.
     */
    public void cluster() {
        List<Cluster<T>> clusters = new ArrayList<>();
        for (T item : items) {
            Point place = map.toScreenLocation(item.getPosition());
            Cluster<T> group = null;
            for (Cluster<T> cluster : clusters) {
                Point other = map.toScreenLocation(cluster.getPosition());
                if (Math.hypot(place.x - other.x, place.y - other.y) <= DISTANCE_PX) {
                    group = cluster;
                    break;
                }
            }
            if (group == null) {
                group = new Cluster<>(item.getPosition());
                clusters.add(group);
            }
            group.items.add(item);
        }
        renderer.onClustersChanged(clusters);
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Always leaves the tap to the map, while the real manager passes it to its renderer's
        // cluster and item click listeners.
        return false;
    }
}
