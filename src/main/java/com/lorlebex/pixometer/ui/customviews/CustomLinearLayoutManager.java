/*
 * Vertical list layout whose canScrollVertically answers false while scrolling is switched off or
 * while any registered ZoomFrameLayout reports a gesture. RecyclerView asks canScrollVertically
 * before every vertical scroll.
 */
package com.lorlebex.pixometer.ui.customviews;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical LinearLayoutManager whose scrolling can be turned off, for example for a list inside
 * another list. It also watches the ZoomFrameLayouts of its list: while the user zooms or pans one
 * of them, the list does not scroll.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollable = true;
    private final List<ZoomFrameLayout> observables = new ArrayList<>();

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Layouts are only ever added, so one registered twice is simply checked twice; nothing in
     * this class removes them.
     */
    public void addObservable(ZoomFrameLayout zoomFrameLayout) {
        observables.add(zoomFrameLayout);
    }

    @Override
    public boolean canScrollVertically() {
        if (!scrollable) {
            return false;
        }
        for (ZoomFrameLayout zoomFrameLayout : observables) {
            if (zoomFrameLayout.isZooming()) {
                return false;
            }
        }
        // With both checks passed, LinearLayoutManager answers true for its vertical orientation.
        return super.canScrollVertically();
    }
}
