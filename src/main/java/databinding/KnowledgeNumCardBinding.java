/*
 * Binds the poster card that shows knowledge points conquered, with a cover image and seven text
 * views for the exam name, headline number, headline, accuracy, time spent, knowledge count and
 * question count. The single inflate factory creates the root and passes it to a private
 * constructor. That constructor looks up all eight children once, so the fields never change
 * afterwards.
 */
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

/** Binds R.layout.knowledge_num_card, the poster card of the knowledge points conquered. */
public final class KnowledgeNumCardBinding implements ViewBinding {

    private final View rootView;
    public final ImageView coverIv;
    public final TextView examNameTv;
    public final TextView headlineNumTv;
    public final TextView headlineTv;
    public final TextView accuracyTv;
    public final TextView spendTimeTv;
    public final TextView knowledgeNumTv;
    public final TextView questionCountTv;

    /**
     * Each lookup gives null for a missing id, and throws ClassCastException if the id names a
     * view of the wrong type; for example, cover_iv must be an ImageView and the other seven must
     * be TextViews.
     */
    private KnowledgeNumCardBinding(View root) {
        rootView = root;
        coverIv = root.findViewById(R.id.cover_iv);
        examNameTv = root.findViewById(R.id.exam_name_tv);
        headlineNumTv = root.findViewById(R.id.headline_num_tv);
        headlineTv = root.findViewById(R.id.headline_tv);
        accuracyTv = root.findViewById(R.id.accuracy_tv);
        spendTimeTv = root.findViewById(R.id.spend_time_tv);
        knowledgeNumTv = root.findViewById(R.id.knowledge_num_tv);
        questionCountTv = root.findViewById(R.id.question_count_tv);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static KnowledgeNumCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the card as the return value, with parent used only for layout
        // params.
        View root = inflater.inflate(R.layout.knowledge_num_card, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return new KnowledgeNumCardBinding(root);
    }
}
