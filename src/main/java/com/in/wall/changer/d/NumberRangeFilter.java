/*
 * Checks each edit against the text it would produce and keeps the field's value within min and
 * max.
 */
package com.in.wall.changer.d;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a field hold only a whole number from min to max.
 */
public class NumberRangeFilter implements InputFilter {

    private final int min;
    private final int max;

    public NumberRangeFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public NumberRangeFilter(String min, String max) {
        this(Integer.parseInt(min), Integer.parseInt(max));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit: dest up to dstart, the new source span, then
        // dest from dend. For example, inserting "5" at 1 into "12" gives "152".
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                // null keeps the edit as typed. Returning "" replaces only the new text, so an
                // insertion out of range or not a number is dropped. A deletion, whose new text is
                // already empty, still goes through.
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        return "";
    }
}
