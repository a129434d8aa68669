/*
 * Binds one comment or note row: avatar, nickname, own tag, like icon and count, content, day and
 * date texts, the linked question area, and the delete and add buttons. It also binds a second set
 * of topic, time, name, content and like views. inflate creates the row and adds it to parent when
 * asked, and the constructor fills every field by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.question_comment: a comment or note row (author, content, like, date, its question). */
public final class QuestionCommentBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView mineTag;
    public final ImageView ivLike;
    public final TextView tvLikeCount;
    public final TextView tvContent;
    public final TextView tvDays;
    public final TextView tvDate;
    public final LinearLayout questionLayout;
    public final TextView tvQuestionTitle;
    public final TextView deleteButton;
    public final TextView addButton;
    public final TextView topicText;
    public final TextView timeText;
    public final TextView nameText;
    public final TextView contentText;
    public final ImageView likeIcon;

    /**
     * findViewById returns null for an id the inflated tree lacks, so the field for any id not in
     * R.layout.question_comment stays null.
     */
    private QuestionCommentBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup runs once, at construction; a child replaced in the tree later is not picked
        // up by these fields.
        this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
        this.tvNickname = rootView.findViewById(R.id.tv_nickname);
        this.mineTag = rootView.findViewById(R.id.mine_tag);
        this.ivLike = rootView.findViewById(R.id.iv_like);
        this.tvLikeCount = rootView.findViewById(R.id.tv_like_count);
        this.tvContent = rootView.findViewById(R.id.tv_content);
        this.tvDays = rootView.findViewById(R.id.tv_days);
        this.tvDate = rootView.findViewById(R.id.tv_date);
        this.questionLayout = rootView.findViewById(R.id.question_layout);
        this.tvQuestionTitle = rootView.findViewById(R.id.tv_question_title);
        this.deleteButton = rootView.findViewById(R.id.delete_button);
        this.addButton = rootView.findViewById(R.id.add_button);
        this.topicText = rootView.findViewById(R.id.topic_text);
        this.timeText = rootView.findViewById(R.id.time_text);
        this.nameText = rootView.findViewById(R.id.name_text);
        this.contentText = rootView.findViewById(R.id.content_text);
        this.likeIcon = rootView.findViewById(R.id.like_icon);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionCommentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, with parent only supplying layout params, then added when
        // attachToParent is true, which needs a non-null parent. The root is not cast, so any root
        // element type is accepted.
        View root = inflater.inflate(R.layout.question_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new QuestionCommentBinding(root);
    }
}
