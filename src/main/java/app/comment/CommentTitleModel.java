/*
 * Immutable value pairing a comment count with a group id. It uses field-by-field equality and
 * hashing, and offers a copy helper and positional component accessors.
 */
package app.comment;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class CommentTitleModel {
    public static final int $stable = 0;

    private final int commentTotal; // 总数
    private final long groupId;

    public CommentTitleModel(int commentTotal, long groupId) {
        this.commentTotal = commentTotal;
        this.groupId = groupId;
    }

    // Bits of mask select which arguments fall back to the current values
    public static CommentTitleModel copy$default(CommentTitleModel model, int commentTotal, long groupId, int mask, Object marker) {
        // Example: mask 1 keeps the model's commentTotal and takes the given groupId, mask 2 does
        // the reverse, and mask 3 keeps both; marker is never read.
        return model.copy((mask & 1) != 0 ? model.commentTotal : commentTotal, (mask & 2) != 0 ? model.groupId : groupId);
    }

    public final int component1() {
        return this.commentTotal;
    }

    public final long component2() {
        return this.groupId;
    }

    @NonNull
    public final CommentTitleModel copy(int commentTotal, long groupId) {
        return new CommentTitleModel(commentTotal, groupId);
    }

    /**
     * Returns the same value as component1.
     */
    public final int getCommentCount() {
        return this.commentTotal;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentTitleModel)) {
            return false;
        }
        CommentTitleModel model = (CommentTitleModel) other;
        if (this.commentTotal != model.commentTotal) {
            return false;
        }
        return this.groupId == model.groupId;
    }

    /**
     * Returns the same value as component2.
     */
    public final long getGroup() {
        return this.groupId;
    }

    @Override
    public int hashCode() {
        // Example: commentTotal 2 and groupId 5 give 2*31 + 5 = 67. Both fields feed equals as
        // well, so equal models always hash alike.
        return this.commentTotal * 31 + Long.hashCode(this.groupId);
    }

    @Override
    @NonNull
    public String toString() {
        return "CommentTitleModel(commentTotal=" + this.commentTotal + ", groupId=" + this.groupId + ")";
    }
}
