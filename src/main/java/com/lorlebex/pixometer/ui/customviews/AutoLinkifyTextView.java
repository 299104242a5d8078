/*
 * Intercepts every setText call and runs Linkify over the text. Only when a link is found does it
 * show a spannable version with a link movement method; otherwise the text is passed through
 * untouched with its original buffer type.
 */
package com.lorlebex.pixometer.ui.customviews;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorlebex.pixometer.utils.PixLinkMovementMethod;

/**
 * TextView that turns web addresses, e-mail addresses and phone numbers in its text into links.
 * Once a text with links was set, touches outside the links go on to the parent, so a list row
 * holding this view keeps its click and long click.
 */
public class AutoLinkifyTextView extends TextView {

    public AutoLinkifyTextView(Context context) {
        super(context);
    }

    public AutoLinkifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text is linkified as an empty string, which has no links, so null still reaches
        // super.setText unchanged.
        Spannable spannable = new SpannableString(text != null ? text : "");
        if (Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS)) {
            super.setText(spannable, BufferType.SPANNABLE);
            setMovementMethod(PixLinkMovementMethod.getInstance());
        } else {
            super.setText(text, type);
        }
    }
}
