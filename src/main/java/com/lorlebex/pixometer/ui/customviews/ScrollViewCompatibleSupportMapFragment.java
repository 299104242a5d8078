/*
 * Wraps the map view made by SupportMapFragment in a FrameLayout whose dispatchTouchEvent calls
 * the listener and then passes the event on unchanged. The map therefore still gets every event,
 * and the listener only observes.
 */
package com.lorlebex.pixometer.ui.customviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * SupportMapFragment for a map inside a ScrollView. It tells its listener whenever the map is
 * touched, so the listener can keep the ScrollView from taking over the gestures the map needs
 * for panning.
 */
public class ScrollViewCompatibleSupportMapFragment extends SupportMapFragment {

    /**
     * Read on each event, so it may be set before or after the view is created; while it is null,
     * touches only reach the map.
     */
    private OnTouchListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout wrapper = new FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                int action = event.getActionMasked();
                // Only down and move events call the listener; up and cancel do not.
                if (listener != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
                    listener.onTouch();
                }
                return super.dispatchTouchEvent(event);
            }
        };
        wrapper.addView(mapView);
        return wrapper;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Called when the map is touched down or moved on.
     */
    public interface OnTouchListener {
        void onTouch();
    }
}
