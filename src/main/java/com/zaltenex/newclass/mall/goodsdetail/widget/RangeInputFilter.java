/*
 * Accepts an edit to a text field only when the resulting text is empty or parses as an int within
 * the two bounds, inclusive.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {

    private final int minValue;
    private final int maxValue;

    public RangeInputFilter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * The bounds may come in either order: (10, 1) accepts 1 through 10, the same as (1, 10).
     */
    private boolean isInRange(int minValue, int maxValue, int input)
    {
        return maxValue > minValue ? input >= minValue && input <= maxValue : input >= maxValue && input <= minValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // Returning null accepts the edit and returning "" rejects it. An empty result is accepted;
        // other text that does not parse as an int is rejected.
        try {
            // Rebuilds the text as it would look after the edit. For example, dest "12" with "3"
            // inserted at index 2 gives "123", which a 1 to 100 range rejects.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            if (result.isEmpty()) {
                return null;
            }
            // A lone "-" or a number beyond the int range throws NumberFormatException and is
            // rejected. Partial input is checked too, so with a range of 10 to 99 a first digit of
            // 5 is refused.
            int value = Integer.parseInt(result);
            if (isInRange(minValue, maxValue, value)) {
                return null;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

}
