/*
 * Caps the text at a fixed length by trimming each insertion to the room left, and tells an
 * optional callback whether input was cut short or dropped.
 */
package com.lanmemex.helper;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthFilterWithCallback implements InputFilter {
    private final int maxLength;
    private final Callback callback;

    public LengthFilterWithCallback(int max, Callback callback) {
        this.maxLength = max;
        this.callback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destinationStart, int destinationEnd) {
        // Zero or a negative max turns the limit off.
        if (maxLength <= 0) {
            return null;
        }
        // Room left once the replaced range is gone; e.g. max 10, dest length 8, replacing 2 chars
        // gives 10 - 6 = 4.
        int keep = maxLength - (dest.length() - (destinationEnd - destinationStart));

        if (keep <= 0) {
            if (callback != null) {
                callback.onMaxLengthReached(false);

            }
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // Backs off one char so a surrogate pair is never split; if nothing is left, input is
            // dropped without a callback.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            if (callback != null) {
                callback.onMaxLengthReached(true);
            }
            return source.subSequence(start, keep);
        }
    }

    public interface Callback {
        void onMaxLengthReached(boolean isMoreEntered);
    }
}
