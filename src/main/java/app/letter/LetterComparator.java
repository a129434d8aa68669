/*
 * Orders LetterModel entries by letter only, ignoring name.
 */
package app.letter;

import com.lorlanex.android.account.ui.letter.adapter.LetterModel;

import java.util.Comparator;

/**
 * <p>说明: 字母列表排序比较类, "@" 排在最前, "#" 排在最后</p>
 */
public class LetterComparator implements Comparator<LetterModel> {

    @Override
    public int compare(LetterModel lhs, LetterModel rhs) {
        // Equal letters tie first, so "@" vs "@" gives 0; "#" vs "A" reaches the third test and
        // returns 1; other letters use case-sensitive compareTo.
        if (lhs.getLetter().equals(rhs.getLetter())) {
            return 0;
        } else if (lhs.getLetter().equals("@")
                || rhs.getLetter().equals("#")) {
            return -1;
        } else if (lhs.getLetter().equals("#")
                || rhs.getLetter().equals("@")) {
            return 1;
        } else {
            return lhs.getLetter().compareTo(rhs.getLetter());
        }
    }
}
