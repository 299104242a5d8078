// Stand-in for Google Play services' GoogleMap (the Play services map client needs the Play services
// app, which this host lacks): keeps markers, camera, settings and listeners, and draws each marker's
// image at its place on a plain view (no map tiles). A caller taps a marker or its info window with
// tapMarker and tapInfoWindow.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a {@link SupportMapFragment}. Places are projected as on a web map: at zoom 0 the
 * world is 256 pixels wide, each zoom level doubles that. Camera moves take effect at once; the
 * camera-idle listener hears of each move on the main looper afterwards.
 */
public class GoogleMap {
    static final float MIN_ZOOM = 2;
    static final float MAX_ZOOM = 21;
    private static final float DEFAULT_MARKER_RADIUS = 12;

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View view;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnInfoWindowLongClickListener onInfoWindowLongClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap() {
        paint.setColor(Color.RED);
    }

    /**
     * Sets the view the map draws on, when its fragment makes a new one.
     */
    void setView(View view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        invalidate();
        if (onCameraIdleListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    /**
     * Moves at once, without animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    /**
     * Takes a marker off the map (see {@link Marker#remove()}).
     */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        invalidate();
    }

    /**
     * The markers on the map, in the order they were added.
     */
    public List<Marker> getMarkers() {
        // The real GoogleMap offers no list of its markers.
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public void clear() {
        markers.clear();
        invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stores the flag here: no location dot is drawn and no permission is checked, while
        // the real map throws SecurityException without location permission.
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        onInfoWindowLongClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * A tap on a marker: the marker-click listener hears of it first; unless it consumes the tap,
     * the marker's info window opens. Returns the info window's view from the info-window adapter
     * (its window, else its contents), or null when the listener consumed the tap or there is no
     * adapter.
     */
    public View tapMarker(Marker marker) {
        // The real map has no such method and, when the listener does not consume the tap, also
        // moves the camera to the marker; this stub leaves the camera where it is.
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return null;
        }
        if (infoWindowAdapter == null) {
            return null;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        // When both adapter methods give null, or there is no adapter, the real map shows a
        // default window with the title and snippet; here the result is null.
        return window != null ? window : infoWindowAdapter.getInfoContents(marker);
    }

    /**
     * A tap, or with longPress a long press, on a marker's open info window.
     */
    public void tapInfoWindow(Marker marker, boolean longPress) {
        if (longPress) {
            if (onInfoWindowLongClickListener != null) {
                onInfoWindowLongClickListener.onInfoWindowLongClick(marker);
            }
        } else if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /**
     * Where a place lies on the map's view under the current camera, in pixels.
     */
    public Point toScreenLocation(LatLng place) {
        // The real map offers this through getProjection(); here a map whose view is not made yet
        // counts the view as 0 by 0 pixels.
        double scale = Math.pow(2, cameraPosition.zoom);
        int width = view != null ? view.getWidth() : 0;
        int height = view != null ? view.getHeight() : 0;
        return new Point(
                (int) Math.round((worldX(place.longitude) - worldX(cameraPosition.target.longitude)) * scale + width / 2.0),
                (int) Math.round((worldY(place.latitude) - worldY(cameraPosition.target.latitude)) * scale + height / 2.0));
    }

    /**
     * Draws each marker's image with its anchor on the marker's place; a marker without an image
     * is a red dot standing on its place.
     */
    void draw(Canvas canvas) {
        for (Marker marker : markers) {
            Point point = toScreenLocation(marker.getPosition());
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, point.x - marker.getAnchorU() * bitmap.getWidth(), point.y - marker.getAnchorV() * bitmap.getHeight(), null);
            } else {
                canvas.drawCircle(point.x, point.y - DEFAULT_MARKER_RADIUS, DEFAULT_MARKER_RADIUS, paint);
            }
        }
    }

    private void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Horizontal place of a longitude on the world at zoom 0 (0 to 256).
     */
    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    /**
     * Vertical place of a latitude on the world at zoom 0 (0 at the north edge to 256).
     */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    /**
     * The latitude at a vertical place on the world at zoom 0.
     */
    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - worldY / 128))));
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
