package com.norsaza.passenger.app.utils;

import android.text.InputFilter;

/**
 * Input filters for search fields: each drops the characters it names from what is typed or pasted.
 */
public class InputFilters {
    public static final InputFilter SPACE_AVOID = drop(" \u3000");
    public static final InputFilter LINE_FEED_AVOID = drop("\n\r");

    private static InputFilter drop(String chars) {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (chars.indexOf(c) >= 0) {
                    if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the input as it is
            return kept;
        };
    }
}
