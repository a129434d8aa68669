/*
 * Collects the nineteen child views of the lottery layout, under a RelativeLayout root, into one
 * holder so callers reach them as final fields instead of through repeated lookups. inflate builds
 * the tree and forwards it to bind. bind searches the tree once per ID in a fixed order and builds
 * the holder only when every lookup succeeds. Any miss stops the search and raises a
 * NullPointerException carrying that ID's name, so a partly filled holder is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.widget.LoadingTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LotteryBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Top view of the inflated layout; kept private and handed out through getRoot, the one method
     * the ViewBinding interface requires.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final CanvasClipConst contextBg;

    @NonNull
    public final RelativeLayout contextLayout;

    @NonNull
    public final CanvasClipConst countLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView descBackIcon;

    @NonNull
    public final ImageView descIcon;

    @NonNull
    public final NestedScrollView descScroll;

    @NonNull
    public final TextView descText;

    @NonNull
    public final CanvasClipConst extBg;

    @NonNull
    public final TextView extNameText;

    @NonNull
    public final TextView extText;

    @NonNull
    public final ImageView lineIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView numText;

    @NonNull
    public final ImageView sallerIcon;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final LoadingTextView submitButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView userTotalText;

    /**
     * Private so that instances come only from bind, after every view has been found.
     */
    private LotteryBinding(@NonNull RelativeLayout root, @NonNull CanvasClipConst contextBg, @NonNull RelativeLayout contextLayout, @NonNull CanvasClipConst countLayout, @NonNull TextView dateText, @NonNull ImageView descBackIcon, @NonNull ImageView descIcon, @NonNull NestedScrollView descScroll, @NonNull TextView descText, @NonNull CanvasClipConst extBg, @NonNull TextView extNameText, @NonNull TextView extText, @NonNull ImageView lineIcon, @NonNull TextView nameText, @NonNull TextView numText, @NonNull ImageView sallerIcon, @NonNull TextView stateText, @NonNull LoadingTextView submitButton, @NonNull TextView titleText, @NonNull TextView userTotalText) {
        this.root = root;
        this.contextBg = contextBg;
        this.contextLayout = contextLayout;
        this.countLayout = countLayout;
        this.dateText = dateText;
        this.descBackIcon = descBackIcon;
        this.descIcon = descIcon;
        this.descScroll = descScroll;
        this.descText = descText;
        this.extBg = extBg;
        this.extNameText = extNameText;
        this.extText = extText;
        this.lineIcon = lineIcon;
        this.nameText = nameText;
        this.numText = numText;
        this.sallerIcon = sallerIcon;
        this.stateText = stateText;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.userTotalText = userTotalText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params and the view
     * is not attached; use the three-argument form to get params from a parent.
     */
    @NonNull
    public static LotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching is done
        // separately by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        // Each step sets missingId before its lookup, so a break carries the name of the view just
        // searched for, and the order of steps decides which name is reported when several are
        // missing. For example, with both lcLotteryDateTv and lcLotteryTitleTv absent, the search
        // stops at lcLotteryDateTv and the title is never looked up.
        missingId: {
            missingId = "lcLotteryContextBg";
            // findViewById searches the whole tree under rootView, including rootView itself, and
            // returns null when no view has the ID. A view that is found but has another type
            // fails the assignment with a ClassCastException instead of the missing-ID error.
            CanvasClipConst contextBg = rootView.findViewById(R.id.lcLotteryContextBg);
            if (contextBg == null) {
                break missingId;
            }

            missingId = "lcLotteryContextLayout";
            RelativeLayout contextLayout = rootView.findViewById(R.id.lcLotteryContextLayout);
            if (contextLayout == null) {
                break missingId;
            }

            missingId = "lcLotteryCountLayout";
            CanvasClipConst countLayout = rootView.findViewById(R.id.lcLotteryCountLayout);
            if (countLayout == null) {
                break missingId;
            }

            missingId = "lcLotteryDateTv";
            TextView dateText = rootView.findViewById(R.id.lcLotteryDateTv);
            if (dateText == null) {
                break missingId;
            }

            missingId = "lcLotteryDescBackIv";
            ImageView descBackIcon = rootView.findViewById(R.id.lcLotteryDescBackIv);
            if (descBackIcon == null) {
                break missingId;
            }

            missingId = "lcLotteryDescIv";
            ImageView descIcon = rootView.findViewById(R.id.lcLotteryDescIv);
            if (descIcon == null) {
                break missingId;
            }

            missingId = "lcLotteryDescScrollView";
            NestedScrollView descScroll = rootView.findViewById(R.id.lcLotteryDescScrollView);
            if (descScroll == null) {
                break missingId;
            }

            missingId = "lcLotteryDescTv";
            TextView descText = rootView.findViewById(R.id.lcLotteryDescTv);
            if (descText == null) {
                break missingId;
            }

            missingId = "lcLotteryExtBg";
            CanvasClipConst extBg = rootView.findViewById(R.id.lcLotteryExtBg);
            if (extBg == null) {
                break missingId;
            }

            missingId = "lcLotteryExtNameTv";
            TextView extNameText = rootView.findViewById(R.id.lcLotteryExtNameTv);
            if (extNameText == null) {
                break missingId;
            }

            missingId = "lcLotteryExtTv";
            TextView extText = rootView.findViewById(R.id.lcLotteryExtTv);
            if (extText == null) {
                break missingId;
            }

            missingId = "lcLotteryLineIv";
            ImageView lineIcon = rootView.findViewById(R.id.lcLotteryLineIv);
            if (lineIcon == null) {
                break missingId;
            }

            missingId = "lcLotteryNameTv";
            TextView nameText = rootView.findViewById(R.id.lcLotteryNameTv);
            if (nameText == null) {
                break missingId;
            }

            missingId = "lcLotteryNumTv";
            TextView numText = rootView.findViewById(R.id.lcLotteryNumTv);
            if (numText == null) {
                break missingId;
            }

            missingId = "lcLotterySallerIv";
            ImageView sallerIcon = rootView.findViewById(R.id.lcLotterySallerIv);
            if (sallerIcon == null) {
                break missingId;
            }

            missingId = "lcLotteryStateTv";
            TextView stateText = rootView.findViewById(R.id.lcLotteryStateTv);
            if (stateText == null) {
                break missingId;
            }

            missingId = "lcLotterySubmitBtn";
            // Any LoadingTextView or subclass found here is accepted; a plain TextView with this
            // ID would fail the cast.
            LoadingTextView submitButton = rootView.findViewById(R.id.lcLotterySubmitBtn);
            if (submitButton == null) {
                break missingId;
            }

            missingId = "lcLotteryTitleTv";
            TextView titleText = rootView.findViewById(R.id.lcLotteryTitleTv);
            if (titleText == null) {
                break missingId;
            }

            missingId = "lcLotteryUserTotalTv";
            TextView userTotalText = rootView.findViewById(R.id.lcLotteryUserTotalTv);
            if (userTotalText == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups pass. The arguments must follow the
            // constructor's parameter order, because most of them share the TextView or ImageView
            // type and swapped arguments would still compile.
            return new LotteryBinding((RelativeLayout) rootView, contextBg, contextLayout, countLayout, dateText, descBackIcon, descIcon, descScroll, descText, extBg, extNameText, extText, lineIcon, nameText, numText, sallerIcon, stateText, submitButton, titleText, userTotalText);
        }
        // Reached only through a break; the message is the fixed prefix plus the ID name, so a
        // missing lcLotteryNumTv gives "Missing required view with ID: lcLotteryNumTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
