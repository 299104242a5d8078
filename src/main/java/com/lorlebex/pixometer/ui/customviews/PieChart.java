/*
 * Builds one ARGB bitmap in the constructor and keeps it together with the anchor fractions a map
 * marker needs. First a white disc is painted, plus a white triangle below it when a location is
 * given. The counts are then painted as pie segments inset by the border width, so a white ring
 * and the pin tip stay visible around them.
 */
package com.lorlebex.pixometer.ui.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.utils.Utils;

/**
 * Map marker image of a group of buildings: a pie chart of its open reading requests, with one
 * segment each for new, postponed and appointment requests in the colours of those statuses. A
 * group whose buildings all stand on one location is drawn as a pin whose tip marks that
 * location; any other group is a round marker centred on the group.
 */
public class PieChart {

    private static final float DIAMETER_DP = 36;
    private static final float BORDER_DP = 2;
    private static final float TIP_DP = 10;

    private final Bitmap bitmap;
    private final float anchorX;
    private final float anchorY;

    public PieChart(Context context, int newCount, int postponedCount, int appointmentCount, LatLng location) {
        float diameter = Utils.dpToPixels(context, DIAMETER_DP);
        float border = Utils.dpToPixels(context, BORDER_DP);
        // The tip height is added only for a pin. If Utils.dpToPixels gave 72 for the diameter and
        // 20 for the tip, the bitmap would be 72 wide and 92 high.
        float tip = location != null ? Utils.dpToPixels(context, TIP_DP) : 0;
        bitmap = Bitmap.createBitmap(Math.round(diameter), Math.round(diameter + tip), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // white outline, with the tip of the pin below the circle
        paint.setColor(Color.WHITE);
        float radius = diameter / 2;
        canvas.drawCircle(radius, radius, radius, paint);
        if (location != null) {
            Path path = new Path();
            // The triangle's top edge runs across the circle's middle, from a quarter to three
            // quarters of the width, and its apex is the bottom centre of the bitmap.
            path.moveTo(radius / 2, radius);
            path.lineTo(diameter - radius / 2, radius);
            path.lineTo(radius, diameter + tip);
            path.close();
            canvas.drawPath(path, paint);
        }

        RectF oval = new RectF(border, border, diameter - border, diameter - border);
        int total = newCount + postponedCount + appointmentCount;
        // With no open requests the disc is grey, which also keeps the sweeps below from being
        // computed with a zero total.
        if (total == 0) {
            paint.setColor(Color.GRAY);
            canvas.drawOval(oval, paint);
        } else {
            int[] counts = {newCount, postponedCount, appointmentCount};
            int[] colors = {R.color.newReadingRequestColor, R.color.postponedReadingRequestColor, R.color.appointmentReadingRequestColor};
            // Segments start at the top (-90 degrees) and run clockwise. Counts 2, 1 and 1 give
            // sweeps of 180, 90 and 90 degrees, and a zero count gives a zero sweep that draws
            // nothing.
            float start = -90;
            for (int i = 0; i < counts.length; i++) {
                float sweep = 360f * counts[i] / total;
                paint.setColor(ContextCompat.getColor(context, colors[i]));
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
        }

        anchorX = 0.5f;
        // Fraction 1 is the bitmap's bottom edge, where the tip's apex lies.
        anchorY = location != null ? 1f : 0.5f;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Horizontal anchor of the marker image as a fraction of its width.
     */
    public float getAnchorX() {
        return anchorX;
    }

    /**
     * Vertical anchor of the marker image as a fraction of its height.
     */
    public float getAnchorY() {
        return anchorY;
    }
}
