/*
 * Keeps the child's transform as zoom and pan and applies all of it through setPan, which clamps
 * the pan and sets pivot, scale and translation on the child. Pinches reach onScale through the
 * ScaleGestureDetector, finger movement pans in onTouchEvent, and smoothZoomToImageCoordinates
 * animates both values. A touch down, recycle or a new animation cancels a running animation
 * first. isZooming and canScrollHorizontally let an enclosing list or pager hold back while the
 * child is being handled.
 */
package com.lorlebex.pixometer.ui.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that lets the user zoom its single child (an image) with two fingers and pan the
 * zoomed child with one or two. The child is scaled from its top left corner and moved; it always
 * covers the whole layout.
 */
public class ZoomFrameLayout extends FrameLayout {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 10f;
    private static final long ANIMATION_DURATION = 300;

    private final ScaleGestureDetector scaleDetector;
    private ValueAnimator animator;
    private float zoom = MIN_ZOOM;
    private float panX;
    private float panY;
    private float lastX;
    private float lastY;
    /**
     * True while a touch gesture pinches the child or pans the zoomed child.
     */
    private boolean zooming;

    public ZoomFrameLayout(Context context) {
        this(context, null);
    }

    public ZoomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1..10. Example: zoom 2, scale factor 1.5, focus x 400 and panX -200
                // give zoom 3 and pan 400 - 600 * 1.5 = -500. The child point 300 stays under the
                // focus, since (400 + 200) / 2 = (400 + 500) / 3 = 300.
                float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                // The point of the child under the focus stays under the focus.
                float factor = newZoom / zoom;
                zoom = newZoom;
                setPan(detector.getFocusX() - (detector.getFocusX() - panX) * factor,
                       detector.getFocusY() - (detector.getFocusY() - panY) * factor);
                return true;
            }
        });
    }

    /**
     * True while the user pinches the child or pans the zoomed child.
     */
    public boolean isZooming() {
        return zooming;
    }

    /**
     * Animates to the given zoom, centring the given point of the unzoomed child.
     *
     * @param zoom   the zoom factor, 1 shows the whole child
     * @param focusX x of the point as a fraction (0..1) of the layout's width
     * @param focusY y of the point as a fraction (0..1) of the layout's height
     */
    public void smoothZoomToImageCoordinates(float zoom, float focusX, float focusY) {
        cancelAnimation();
        final float targetZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        final float startZoom = this.zoom;
        final float startX = panX;
        final float startY = panY;
        // The target pan puts the chosen point at the layout centre: width 1000, zoom 2 and focusX
        // 0.5 give 500 - 1000 = -500.
        final float targetX = getWidth() / 2f - focusX * getWidth() * targetZoom;
        final float targetY = getHeight() / 2f - focusY * getHeight() * targetZoom;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            // Zoom and pan move linearly together from their start values. setPan clamps each
            // frame against the current zoom, so the child keeps covering the layout throughout.
            this.zoom = startZoom + (targetZoom - startZoom) * fraction;
            setPan(startX + (targetX - startX) * fraction, startY + (targetY - startY) * fraction);
        });
        animator.start();
    }

    /**
     * Shows the whole child again, for a layout that is bound anew.
     */
    public void recycle() {
        cancelAnimation();
        zoom = MIN_ZOOM;
        setPan(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, and the pan below runs as well, so a pinch both
        // scales the child and follows the fingers' mean.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Panning follows the mean position of the fingers that stay down.
        int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0;
        float y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skipIndex) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        x /= count;
        y /= count;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                // At zoom 1 a one-finger touch is not a zoom gesture, so an enclosing list may
                // still scroll.
                zooming = zoom > MIN_ZOOM;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                zooming = true;
                break;
            case MotionEvent.ACTION_MOVE:
                setPan(panX + x - lastX, panY + y - lastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                break;
        }
        // On a pointer-up the lifting finger was left out of the mean, so the last position jumps
        // to the remaining fingers and the next move does not shift the child.
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Lets a surrounding pager page only when the zoomed child cannot be moved any further.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // At zoom 1 both bounds are 0, so both answers are false and a pager can page. At zoom 2
        // in a 1000-wide layout, panX -1000 still allows direction < 0 but not direction > 0.
        return direction < 0 ? panX < 0 : panX > getWidth() * (1 - zoom);
    }

    private void setPan(float x, float y) {
        // The child must cover the layout: pan lies between size * (1 - zoom) and 0.
        panX = Math.min(0, Math.max(getWidth() * (1 - zoom), x));
        panY = Math.min(0, Math.max(getHeight() * (1 - zoom), y));
        View child = getChildAt(0);
        if (child != null) {
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(zoom);
            child.setScaleY(zoom);
            child.setTranslationX(panX);
            child.setTranslationY(panY);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
