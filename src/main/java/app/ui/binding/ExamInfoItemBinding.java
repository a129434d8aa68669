/*
 * Gives typed access to the views of the exam_info_item layout: an icon, a RelativeLayout
 * container and four texts. bind looks up six IDs in a fixed order and throws a
 * NullPointerException naming the first one not found. Only when all six succeed does it build the
 * instance returned by both inflate overloads. Several field names differ from their layout IDs,
 * so the lookups in bind decide which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import androidx.viewbinding.ViewBinding;

public final class ExamInfoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameTv;
    /**
     * Found by the ID rootView. The private root field is instead the view passed to bind.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView subTitleTv;
    /**
     * Bound from the ID teamBtn but typed as TextView, so a Button or any other TextView subclass
     * under that ID satisfies the lookup.
     */
    @NonNull
    public final TextView teamTv;
    @NonNull
    public final TextView titleTv;

    private ExamInfoItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull TextView nameTv,
            @NonNull RelativeLayout container,
            @NonNull TextView subTitleTv,
            @NonNull TextView teamTv,
            @NonNull TextView titleTv
    ) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.nameTv = nameTv;
        this.container = container;
        this.subTitleTv = subTitleTv;
        this.teamTv = teamTv;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ExamInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamInfoItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent
    ) {
        // The parent supplies layout params without attaching, so bind receives the item root. A
        // null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.exam_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamInfoItemBinding bind(@NonNull View rootView) {
        // Records the first failing ID; the nested else chain skips every later lookup.
        String missingId;
        // kaozhengIv
        ImageView iconImage = rootView.findViewById(R.id.kaozhengIv);
        if (iconImage == null) {
            missingId = "kaozhengIv";
        } else {
            // nameTv
            TextView nameTv = rootView.findViewById(R.id.nameTv);
            if (nameTv == null) {
                missingId = "nameTv";
            } else {
                // rootView
                RelativeLayout container = rootView.findViewById(R.id.rootView);
                if (container == null) {
                    missingId = "rootView";
                } else {
                    // subTitleTv
                    TextView subTitleTv = rootView.findViewById(R.id.subTitleTv);
                    if (subTitleTv == null) {
                        missingId = "subTitleTv";
                    } else {
                        // teamBtn
                        TextView teamTv = rootView.findViewById(R.id.teamBtn);
                        if (teamTv == null) {
                            missingId = "teamBtn";
                        } else {
                            // titleTv
                            TextView titleTv = rootView.findViewById(R.id.titleTv);
                            if (titleTv != null) {
                                // Requires the layout root to be a RelativeLayout, otherwise
                                // ClassCastException.
                                return new ExamInfoItemBinding((RelativeLayout) rootView,
                                        iconImage, nameTv, container, subTitleTv,
                                        teamTv, titleTv
                                );
                            }
                            missingId = "titleTv";
                        }
                    }
                }
            }
        }
        // Example: if nameTv is absent, only kaozhengIv has been found when "Missing required view
        // with ID: nameTv" is thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
