package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.question_comment: one note or comment with its author, likes and question. */
public final class QuestionCommentBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final View mineTag;
    public final ImageView ivLike;
    public final TextView tvLikeCount;
    public final TextView tvContent;
    public final TextView tvDays;
    public final TextView tvDate;
    public final View questionLayout;
    public final TextView tvQuestionTitle;
    public final TextView deleteButton;

    private QuestionCommentBinding(@NonNull View root) {
        rootView = root;
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvNickname = root.findViewById(R.id.tv_nickname);
        mineTag = root.findViewById(R.id.mine_tag);
        ivLike = root.findViewById(R.id.iv_like);
        tvLikeCount = root.findViewById(R.id.tv_like_count);
        tvContent = root.findViewById(R.id.tv_content);
        tvDays = root.findViewById(R.id.tv_days);
        tvDate = root.findViewById(R.id.tv_date);
        questionLayout = root.findViewById(R.id.question_layout);
        tvQuestionTitle = root.findViewById(R.id.tv_question_title);
        deleteButton = root.findViewById(R.id.delete_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.question_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new QuestionCommentBinding(root);
    }
}
