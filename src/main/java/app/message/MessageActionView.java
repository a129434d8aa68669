/*
 * Describes a message view that holds three flags (TRead, liked and collected) and merges the
 * three state-listener callbacks into one type. Its nested helpers set the flags so that TRead and
 * liked are never both true; collected is set independently of the other two.
 */
package app.message;

import com.lorlanex.android.platform.model.LikeStateListener;

import androidx.annotation.NonNull;

public interface MessageActionView extends TreadStateListener, LikeStateListener, CollectStateListener {
    void setMsgTRead(boolean isRead);

    boolean isMsgTRead();

    void setMsgLiked(boolean isLike);

    boolean isMsgLiked();

    void setMsgCollected(boolean isCollect);

    boolean isMsgCollected();

    @Override
    void refreshCollectState(boolean isCollected);

    @Override
    void refreshLikeState(boolean isLiked);

    @Override
    void refreshTreadState(boolean isTread);

    /**
     * Static helpers that work on any MessageActionView; they only keep TRead and liked exclusive
     * when callers set the flags through them.
     */
    final class MessageActionsKt {

        public static void setLiked(@NonNull MessageActionView view, boolean isLike) {
            view.setMsgLiked(isLike);
            // Liking clears TRead, but unliking leaves TRead alone, so both flags can end up
            // false.
            if (isLike) view.setMsgTRead(false);
        }

        public static void setTread(@NonNull MessageActionView view, boolean isTread) {
            view.setMsgTRead(isTread);
            // Reads TRead back from the view instead of using isTread, so liked is cleared only if
            // the view really stored true.
            if (view.isMsgTRead()) view.setMsgLiked(false);
        }

        public static void setCollected(@NonNull MessageActionView view, boolean isCollected) {
            view.setMsgCollected(isCollected);
        }
    }
}
