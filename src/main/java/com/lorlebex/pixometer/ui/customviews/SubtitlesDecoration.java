/*
 * Keeps a SparseArray of labels, from which getHeader decides which adapter positions get a
 * header. getItemOffsets reserves headerHeight pixels above those rows, and onDraw paints a
 * coloured band with the ellipsized label into that gap. Both callbacks store their RecyclerView,
 * so setList can ask that list for fresh offsets and drawing.
 */
package com.lorlebex.pixometer.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.utils.Utils;

/**
 * Draws section headers into a list. The labels are keyed by adapter position. A header is drawn
 * above a position whose label is set and differs from the label of the position before it, so
 * callers may give a label for every position (rows with the same label form one section) or
 * only for the first position of each section.
 */
public class SubtitlesDecoration extends RecyclerView.ItemDecoration {

    private final Paint backgroundPaint = new Paint();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int headerHeight;
    private final int padding;
    private SparseArray<String> list = new SparseArray<>();
    /**
     * The list the decoration was last drawn into, so setList can have the headers laid out anew.
     */
    private RecyclerView recyclerView;

    public SubtitlesDecoration(Context context) {
        headerHeight = Math.round(Utils.dpToPixels(context, 32));
        padding = Math.round(Utils.dpToPixels(context, 16));
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.primary));
        textPaint.setColor(ContextCompat.getColor(context, R.color.onPrimary));
        textPaint.setTextSize(Utils.dpToPixels(context, 14));
    }

    public void setList(SparseArray<String> list) {
        // A null list clears all headers instead of being stored.
        this.list = list != null ? list : new SparseArray<>();
        if (recyclerView != null) {
            // Before the first layout no list is known, and the new labels take effect on that
            // first layout anyway.
            recyclerView.invalidateItemDecorations();
        }
    }

    private String getHeader(int position) {
        // A child without an adapter position gets neither space nor a header.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        String label = list.get(position);
        // Labels {0:"A", 1:"A", 2:"B"} give headers at 0 and 2. {0:"A", 3:"B"} gives headers at 0
        // and 3, since positions 1 and 2 have no label. {0:"A", 2:"A"} shows "A" twice, because
        // position 2 is compared with the empty position 1.
        if (label == null || (position > 0 && label.equals(list.get(position - 1)))) {
            return null;
        }
        return label;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        recyclerView = parent;
        outRect.set(0, getHeader(parent.getChildAdapterPosition(view)) != null ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        recyclerView = parent;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String header = getHeader(parent.getChildAdapterPosition(child));
            if (header == null) {
                continue;
            }
            // The band sits directly above the row's top margin, in the space getItemOffsets
            // added.
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            int top = bottom - headerHeight;
            c.drawRect(left, top, right, bottom, backgroundPaint);
            CharSequence text = TextUtils.ellipsize(header, textPaint, Math.max(0, right - left - 2 * padding), TextUtils.TruncateAt.END);
            // ascent is negative, so this centres the text box in the band. With a height of 64,
            // ascent -26 and descent 7, the baseline lies 41.5 below the top.
            float baseline = top + (headerHeight - textPaint.ascent() - textPaint.descent()) / 2f;
            c.drawText(text, 0, text.length(), left + padding, baseline, textPaint);
        }
    }
}
