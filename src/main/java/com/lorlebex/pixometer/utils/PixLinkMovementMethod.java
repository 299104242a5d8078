/*
 * Makes links inside a TextView clickable while letting touches elsewhere in the text reach the
 * enclosing view. onTouchEvent maps a down or up touch to a character offset, then highlights or
 * clicks a ClickableSpan found there, or else clears the selection and hands the event to the
 * parent. getInstance shares one lazily created instance.
 */
package com.lorlebex.pixometer.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

// Subclass of LinkMovementMethod that handles touches on links itself
// and passes touches outside of links on to the parent view
public class PixLinkMovementMethod extends LinkMovementMethod {

    private static PixLinkMovementMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is subtracted and scroll added to turn view coordinates into layout
            // coordinates: a touch at x 50 with 16 pixels of left padding and no scroll lands at
            // layout x 34.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // Down selects the span's text range and up fires its click; both consume the event.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
                // The parent's onTouchEvent is called directly and false is returned; without a
                // parent, and for move or cancel events, the base LinkMovementMethod handles the
                // touch.
                if (widget.getParent() != null) {
                    ((ViewGroup) widget.getParent()).onTouchEvent(event);
                    return false;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new PixLinkMovementMethod();
        }
        return sInstance;
    }
}
