/*
 * Binds a panel rooted in a LinearLayout that holds a ranking list, a title bar, counters and
 * sign-in controls. inflate builds the panel, optionally attaches it to a parent, and passes the
 * root to bind. bind first finds an included row and binds it through RankItemBinding. It then
 * looks up ten more required views in order and throws a NullPointerException naming the first one
 * missing. The panel's binding exposes that nested row as its own binding rather than as a plain
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.third.skyfishjy.RippleBackground;

public final class RankPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Built by RankItemBinding.bind on the view with id lcPMyRankItem.
   */
  @NonNull
  public final RankItemBinding rankItem;

  @NonNull
  public final TextView okCount;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final RelativeLayout rankTitleLayout;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final TextView ranking;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final RippleBackground ripple;

  private RankPanelBinding(@NonNull LinearLayout root,
      @NonNull RankItemBinding rankItem, @NonNull TextView okCount,
      @NonNull LinearLayout rankLayout, @NonNull RecyclerView rankList,
      @NonNull RelativeLayout rankTitleLayout, @NonNull TextView rankTitle,
      @NonNull TextView ranking, @NonNull ImageView closeIcon,
      @NonNull ImageView progressIcon, @NonNull TextView signInText,
      @NonNull RippleBackground ripple) {
    this.root = root;
    this.rankItem = rankItem;
    this.okCount = okCount;
    this.rankLayout = rankLayout;
    this.rankList = rankList;
    this.rankTitleLayout = rankTitleLayout;
    this.rankTitle = rankTitle;
    this.ranking = ranking;
    this.closeIcon = closeIcon;
    this.progressIcon = progressIcon;
    this.signInText = signInText;
    this.ripple = ripple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets layout params that suit parent;
    // addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.rank_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankPanelBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missing: {
      missingId = "lcPMyRankItem";
      // Looked up as a plain View because it serves only as the input to the nested binding and is
      // not stored itself.
      View rankItem = rootView.findViewById(R.id.lcPMyRankItem);
      if (rankItem == null) {
        break missing;
      }
      // Runs before the remaining lookups, so an exception from the nested bind escapes directly
      // and does not go through missingId. If this row itself is missing, the message names
      // lcPMyRankItem instead.
      RankItemBinding rankItemBinding = RankItemBinding.bind(rankItem);

      missingId = "lcPOkcountTv";
      TextView okCount = rootView.findViewById(R.id.lcPOkcountTv);
      if (okCount == null) {
        break missing;
      }

      missingId = "lcPRankLayout";
      LinearLayout rankLayout = rootView.findViewById(R.id.lcPRankLayout);
      if (rankLayout == null) {
        break missing;
      }

      missingId = "lcPRankRecyclerview";
      RecyclerView rankList = rootView.findViewById(R.id.lcPRankRecyclerview);
      if (rankList == null) {
        break missing;
      }

      missingId = "lcPRankTitleLayout";
      RelativeLayout rankTitleLayout = rootView.findViewById(R.id.lcPRankTitleLayout);
      if (rankTitleLayout == null) {
        break missing;
      }

      missingId = "lcPRankTitleTv";
      TextView rankTitle = rootView.findViewById(R.id.lcPRankTitleTv);
      if (rankTitle == null) {
        break missing;
      }

      missingId = "lcPRankingTv";
      TextView ranking = rootView.findViewById(R.id.lcPRankingTv);
      if (ranking == null) {
        break missing;
      }

      missingId = "lcSignInClose";
      ImageView closeIcon = rootView.findViewById(R.id.lcSignInClose);
      if (closeIcon == null) {
        break missing;
      }

      missingId = "lcSignInProgress";
      ImageView progressIcon = rootView.findViewById(R.id.lcSignInProgress);
      if (progressIcon == null) {
        break missing;
      }

      missingId = "lcSignInSign";
      TextView signInText = rootView.findViewById(R.id.lcSignInSign);
      if (signInText == null) {
        break missing;
      }

      missingId = "lcSignRipple";
      // The value returned by findViewById is cast to RippleBackground on assignment, so the view
      // carrying this id must be of that class or a ClassCastException is thrown.
      RippleBackground ripple = rootView.findViewById(R.id.lcSignRipple);
      if (ripple == null) {
        break missing;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, even
      // when all eleven lookups succeeded.
      return new RankPanelBinding((LinearLayout) rootView, rankItemBinding, okCount, rankLayout,
          rankList, rankTitleLayout, rankTitle, ranking, closeIcon, progressIcon, signInText,
          ripple);
    }
    // Example: with lcPMyRankItem through lcPRankingTv present and lcSignInClose absent, the
    // message ends in lcSignInClose and the last three views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
