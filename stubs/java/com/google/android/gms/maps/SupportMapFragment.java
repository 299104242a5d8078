// Stand-in for Google Play services' SupportMapFragment (the Play services map client needs the Play
// services app, which this host lacks): a fragment showing a plain view on which its GoogleMap draws
// the markers.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a map. Subclasses may wrap the view that {@link #onCreateView} returns.
 */
public class SupportMapFragment extends Fragment {
    private static final int BACKGROUND = Color.rgb(229, 227, 223);

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> readyCallbacks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                map.draw(canvas);
            }
        };
        view.setBackgroundColor(BACKGROUND);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                for (OnMapReadyCallback callback : readyCallbacks) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
                }
                readyCallbacks.clear();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        map.setView(view);
        return view;
    }

    /**
     * Hands the map to the callback on the main looper once the map's view is shown in a window,
     * as a map is ready only then.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Nothing here checks the calling thread, while the real getMapAsync must be called on the
        // main thread.
        View view = getView();
        if (view != null && view.isAttachedToWindow()) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
            return;
        }
        // Not shown yet: wait for the view this fragment makes or has made.
        readyCallbacks.add(callback);
    }
}
