/*
 * Shows one team notice at a time in a small popup without dimming, anchored to the top-left. The
 * dialog is created lazily on the first showInfo call and reused afterwards. Each call rebinds the
 * dialog's text, layout, padding and colours from the given TeamInfo, then shows it. A tap on the
 * button or the card posts a click tracking event and a StatusEvent carrying the notice's action
 * on the EventBus. Orientation is stored on this view, so a dialog created later gets the latest
 * value. setPresenter must run before destroy, which dereferences the presenter.
 */
package com.zaltenex.edu.module.team.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import orientation.DialogOrientation;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppConstants;
import com.zaltenex.edu.module.team.view.TeamContract.TeamPresenter;
import com.zaltenex.edu.module.team.view.TeamContract.TeamView;
import com.zaltenex.ghost.utils.DimenUtils;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.ghost.widget.dialog.BaseDialog;
import com.zaltenex.interactive.TeamButton;
import com.zaltenex.interactive.TeamInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;
import event.model.StatusEvent;
import tracking.LiveRoomClickEvent;

public class TeamDialogView implements TeamView {

    private Context context;
    private TeamDialog dialog;
    private TeamPresenter presenter;
    /**
     * Last orientation pushed from the presenter. It is null until set, and in that case showInfo
     * falls back to the global screen orientation.
     */
    private DialogOrientation orientation;

    public TeamDialogView(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public void setPresenter(TeamPresenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        presenter.hideLoading();
        if (dialog != null) {
            dialog.dismiss();
            dialog.destroy();
            dialog = null;
        }
    }

    @Override
    public void showInfo(TeamInfo info) {
        // The dialog is built once and kept. Orientation is applied here only at creation; later
        // changes arrive through setScreenOrientation.
        if (dialog == null) {
            dialog = new TeamDialog(context);
            if (orientation == null) {
                orientation = EduGlobals.getScreenOrientation(context);
            }
            dialog.setScreenOrientation(orientation);
        }
        dialog.bindInfo(info);
        dialog.show();
        // Outside taps close the notice, while the back key stays disabled by initViews.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void setScreenOrientation(DialogOrientation orientation) {
        // Stored even when no dialog exists yet, so the next dialog created starts with it.
        this.orientation = orientation;
        if (dialog != null) {
            dialog.setScreenOrientation(orientation);
        }
    }

    /**
     * Popup holding the bound TeamInfo, which both click listeners read. Its own context field is
     * used for dimension and resource lookups.
     */
    private class TeamDialog extends BaseDialog {
        private View container;
        private TextView buttonView, titleView, subtitleView, descView;
        private ImageView iconView;
        private TeamInfo info;
        private Context context;

        public TeamDialog(Context context) {
            super(context);
            this.context = context;
            initViews();
        }

        private void initViews() {
            // No dim, not full screen, back key ignored and sized to its content, so its position
            // comes only from the gravity below plus the offsets set in setScreenOrientation.
            setDimEnabled(false);
            setFullScreenMode(false);
            setBackCancelable(false);
            wrapContentWidth();
            wrapContentHeight();
            setContentView(R.layout.dialog_team_notice);
            setGravity(Gravity.LEFT | Gravity.TOP);
            // The fields are mapped to ids whose names differ from the field names: bindInfo
            // writes the desc text into titleView, the title into subtitleView and the subtitle
            // into descView.
            titleView = findViewById(R.id.team_desc);
            subtitleView = findViewById(R.id.team_title);
            descView = findViewById(R.id.team_subtitle);
            buttonView = findViewById(R.id.team_button);
            iconView = findViewById(R.id.team_icon);
            // Stays hidden until bindInfo finds at least one button.
            buttonView.setVisibility(View.GONE);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Only the first button is used: its title is tracked and its action is posted
                    // as a StatusEvent with 0 as the second argument.
                    if (info != null && info.getButtons() != null
                            && info.getButtons().size() > 0) {
                        trackClick(info.getButtons().get(0).getTitle());
                        EventBus.getDefault().post(new StatusEvent(info.getButtons().get(0).getAction(), 0));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            container = findViewById(R.id.team_content);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (info != null) {
                        // A card tap does nothing beyond auto tracking unless a non-empty default
                        // action exists. The tracked label is the first button's title, or the
                        // subtitle when there are no buttons.
                        if (!StringUtils2.isEmpty(info.getDefaultAction())) {
                            if (info.getButtons() != null && info.getButtons().size() > 0) {
                                trackClick(info.getButtons().get(0).getTitle());
                            } else {
                                trackClick(info.getSubtitle());
                            }
                            EventBus.getDefault().post(new StatusEvent(info.getDefaultAction(), 0));
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            getWindow().setWindowAnimations(R.style.team_dialog_animation);
        }

        /**
         * Posts a LiveRoomClickEvent with a fixed event name and the notice page string. Nothing
         * is posted when no info has been bound.
         */
        private void trackClick(String title) {
            if (info != null) {
                EventBus.getDefault().post(new LiveRoomClickEvent("LivePopClick", context.getResources().getString(R.string.team_notice_page), null, title));
            }
        }

        public void bindInfo(TeamInfo info) {
            this.info = info;
            int padding;
            // A null info leaves the previous binding on screen. It is still stored, so both click
            // handlers do nothing beyond auto tracking.
            if (info != null) {
                subtitleView.setText(info.getTitle());
                descView.setText(info.getSubtitle());
                // When a button is present, the desc text is limited to 170dp wide; otherwise it
                // gets 220dp.
                if (info.getButtons() != null && info.getButtons().size() > 0) {
                    buttonView.setText(info.getButtons().get(0).getTitle());
                    buttonView.setVisibility(View.VISIBLE);
                    titleView.setWidth(DimenUtils.dp2px(getContext(), 170F));
                } else {
                    buttonView.setVisibility(View.GONE);
                    titleView.setWidth(DimenUtils.dp2px(getContext(), 220));
                }
                // The container's params are changed in place, and the branch depends on icon and
                // desc. For example, an icon with an empty desc gives padding of 6, 5, 12 and 2dp
                // and a wrapped width. No icon gives 12dp side and 9dp vertical padding with a
                // fixed 240dp width.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
                padding = DimenUtils.dp2px(context, 12F);
                if (!StringUtils2.isEmpty(info.getIcon())) {
                    iconView.setVisibility(View.VISIBLE);
                    // When both an icon and a desc are present, padding and width stay as the
                    // layout or an earlier binding left them.
                    if (StringUtils2.isEmpty(info.getDesc())) {
                        container.setPadding(DimenUtils.dp2px(context, 6),
                                DimenUtils.dp2px(context, 5),
                                padding,
                                DimenUtils.dp2px(context, 2));
                        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                    }
                } else {
                    int verticalPadding = DimenUtils.dp2px(context, 9F);
                    container.setPadding(padding, verticalPadding, padding, verticalPadding);
                    layoutParams.width = DimenUtils.dp2px(context, 240F);
                    iconView.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subtitleView.getLayoutParams();
                RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) descView.getLayoutParams();
                // With a desc line, the extra text is shown and vertical centring is removed from
                // the title and subtitle; without one, both are centred vertically. The params are
                // set back on the views so the rule change applies.
                if (!StringUtils2.isEmpty(info.getDesc())) {
                    titleView.setText(info.getDesc());
                    titleView.setVisibility(View.VISIBLE);
                    params.removeRule(RelativeLayout.CENTER_VERTICAL);
                    subtitleView.setLayoutParams(params);
                    descParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                    descView.setLayoutParams(descParams);
                } else {
                    titleView.setVisibility(View.GONE);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    subtitleView.setLayoutParams(params);
                    descParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    descView.setLayoutParams(descParams);
                }
                // Styles 0 and 1 pick the first and second background and button colour. Any other
                // value, including negatives, falls through to the third.
                if (info.getStyle() == 0) {
                    container.setBackgroundResource(R.drawable.team_notice_bg_first);
                    buttonView.setTextColor(getContext().getResources().getColor(R.color.team_button_text_first));
                } else if (info.getStyle() == 1) {
                    container.setBackgroundResource(R.drawable.team_notice_bg_second);
                    buttonView.setTextColor(getContext().getResources().getColor(R.color.team_button_text_second));
                } else {
                    container.setBackgroundResource(R.drawable.team_notice_bg_third);
                    buttonView.setTextColor(getContext().getResources().getColor(R.color.team_button_text_third));
                }
            }
        }

        @Override
        public void show() {
            super.show();
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        /**
         * Does nothing; the outer destroy drops its reference right after calling it.
         */
        public void destroy() {

        }

        /**
         * Portrait sets only the x offset, to 12dp. Landscape also sets y to the screen height
         * minus 148dp. For example, at 3 pixels per dp on a screen 1080px tall, y is 1080 - 444 =
         * 636px.
         */
        public void setScreenOrientation(DialogOrientation orientation) {
            if (orientation == DialogOrientation.Portrait) {
                int v = DimenUtils.dp2px(context, 12);
                setOffsetX(v);
            } else {
                int v = DimenUtils.dp2px(context, 12);
                setOffsetY(DimenUtils.getScreenHeight(context) - DimenUtils.dp2px(context, 134 + 14));
                setOffsetX(v);
            }
        }
    }
}
