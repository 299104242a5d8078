package com.lorlebex.pixometer.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.StandardCharsets;

/**
 * An InputFilter that limits input to a given number of bytes instead of the
 * number of chars (characters). The latter is possible with InputFilter.LengthFilter.
 */
public class ByteLengthFilter implements InputFilter {
    /**
     * Limit in UTF-8 bytes, not chars; compared against the whole resulting text, not just the
     * insert.
     */
    private final int max;

    /**
     * @param max The length to limit the text to in bytes (UTF-8).
     */
    public ByteLengthFilter(int max) {
        super();
        this.max = max;
    }

    /**
     * @param source      The new text being typed.
     * @param start       The start of the inserted text.
     * @param end         The end of the inserted text.
     * @param destination The text being replaced with the replacement text.
     * @param dstart      The start of the replaced text.
     * @param dend        The end of the replaced text.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned destination, int dstart, int dend) {

        // Calculate the length of the unchanged text that will be before and after the insert point.
        int preTextLength = getUtf8Length(destination.subSequence(0, dstart));
        // Text between dstart and dend is being replaced, so it does not count toward the limit.
        int postTextLength = getUtf8Length(destination.subSequence(dend, destination.length()));

        // Find the maximum length we can accept for the new text. Return empty string for no user message.
        int maxUserTextLength = max - (preTextLength + postTextLength);
        // Returning "" still lets the replaced range be removed, so deleting or overwriting keeps
        // working when the field is full.
        if (maxUserTextLength <= 0) {
            return "";
        }
        // If we can accept the complete new string as is, just return (by returning null).
        if (maxUserTextLength >= getUtf8Length(source)) {
            // Null tells the framework to insert the source unchanged.
            return null;
        }
        // Crop the new string so that the string will fit in the destination.
        while (getUtf8Length(source) > maxUserTextLength) {
            // If removing the last character would only leave a high surrogate then remove this too. We are
            // removing two unicode code units for one glyph. If not dealt with, this could result in the user
            // being unable to delete a full four byte Unicode character.
            int charsToDeleteCount = Character.isLowSurrogate(source.charAt(source.length() - 1)) ? 2 : 1;
            // If deleting would remove all the characters return empty string as no room left or starting position invalid.
            if (source.length() - charsToDeleteCount == 0) {
                return "";
            }
            // Example: max 10, pre 4 and post 3 leave 3 bytes; source "aé€" is 1+2+3 = 6 bytes,
            // dropping "€" leaves 3 bytes, which fits.
            source = source.subSequence(0, source.length() - charsToDeleteCount);
        }
        return source;
    }

    /**
     * Byte count after UTF-8 encoding: ASCII takes 1 byte, "é" 2, "€" 3, and a surrogate pair 4.
     */
    private int getUtf8Length(CharSequence s) {
        return s.toString().getBytes(StandardCharsets.UTF_8).length;

    }

    /**
     * @return the configurable maximum byte length (UTF-8).
     */
    public int getMax() {
        return max;
    }
}
