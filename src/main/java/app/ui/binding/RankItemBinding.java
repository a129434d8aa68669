/*
 * Binds one row of a ranking list, R.layout.rank_item, to its four TextViews and an inner
 * LinearLayout. bind resolves the five ids against the view it is given and wraps that view itself
 * as the root, so it can also be applied to an already inflated row view. The private root
 * returned by getRoot and the public rootView field are separate references: the first is the view
 * passed to bind, the second whatever view carries R.id.rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

/**
 * 排行榜 一条item
 */
public final class RankItemBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; not the same field as the public rootView
   * below.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * 排名名次
   */
  @NonNull
  public final TextView rankTv;

  /**
   * 姓名
   */
  @NonNull
  public final TextView nameTv;

  /**
   * 总正确次数
   */
  @NonNull
  public final TextView rightCountTv;

  /**
   * 答题总次数
   */
  @NonNull
  public final TextView totalCountTv;

  /**
   * 整体view
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * nameTv comes before rankTv here although the fields are declared the other way round; both are
   * TextView, so swapped arguments would still compile and bind the wrong views.
   */
  private RankItemBinding(@NonNull LinearLayout root, @NonNull TextView nameTv,
                          @NonNull TextView rankTv, @NonNull TextView rightCountTv, @NonNull LinearLayout rootView,
                          @NonNull TextView totalCountTv) {
    this.root = root;
    this.rankTv = rankTv;
    this.nameTv = nameTv;
    this.rightCountTv = rightCountTv;
    this.totalCountTv = totalCountTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params; the row is attached, if requested, through addView
    // below.
    View root = inflater.inflate(R.layout.rank_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View view) {
    String missingId;
    missingId: {
      TextView nameTv = view.findViewById(R.id.nameTv);
      if (nameTv == null) {
        missingId = "nameTv";
        break missingId;
      }

      TextView rankTv = view.findViewById(R.id.rankTv);
      if (rankTv == null) {
        missingId = "rankTv";
        break missingId;
      }

      TextView rightCountTv = view.findViewById(R.id.rightCountTv);
      if (rightCountTv == null) {
        missingId = "rightCountTv";
        break missingId;
      }

      // findViewById also tests the view it is called on, so if the row's own root carries
      // R.id.rootView this field refers to the same object as root.
      LinearLayout rootView = view.findViewById(R.id.rootView);
      if (rootView == null) {
        missingId = "rootView";
        break missingId;
      }

      TextView totalCountTv = view.findViewById(R.id.totalCountTv);
      if (totalCountTv == null) {
        missingId = "totalCountTv";
        break missingId;
      }

      // The passed view must be a LinearLayout; another type throws ClassCastException after all
      // five lookups succeed.
      return new RankItemBinding((LinearLayout) view, nameTv, rankTv, rightCountTv, rootView,
          totalCountTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
