/*
 * A picker for how many questions to request, with seven option labels tagged 5 to 35, a save
 * button and a tip toggle, all themed through ThemePlugin. On creation it reads the saved count
 * from EduPrefStore and highlights the matching label. Tapping a label moves the highlight but
 * records the count only in memory. Save writes that count to EduPrefStore and then notifies the
 * listener. The tip label flips a stored flag and swaps its compound drawable to match.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;

import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class QuestionNumSelectPopupWindow extends RelativeLayout implements View.OnClickListener, Themeable {
    @BindView(R.id.request_num_5)
    TextView request_num_5;
    @BindView(R.id.request_num_10)
    TextView request_num_10;
    @BindView(R.id.request_num_15)
    TextView request_num_15;
    @BindView(R.id.request_num_20)
    TextView request_num_20;
    @BindView(R.id.request_num_25)
    TextView request_num_25;
    @BindView(R.id.request_num_30)
    TextView request_num_30;
    @BindView(R.id.request_num_35)
    TextView request_num_35;
    @BindView(R.id.request_num_tip)
    TextView request_num_tip;
    @BindView(R.id.request_num_save)
    TextView request_num_save;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.tv_title)
    TextView tv_title;


    private Context context;


    /**
     * Optional, but save does nothing until one is set.
     */
    private QuestionNumSelectClickListener questionNumSelectClickListener;
    /**
     * Holds the seven option labels in ascending order. Both highlight loops walk this list.
     */
    private List<TextView> reuqestNumListView = new ArrayList<>();
    /**
     * The pending choice. It starts as the stored count and changes on each option tap, but it
     * reaches EduPrefStore only when save runs.
     */
    private int tempCurrentCheckedQuestionNum;


    @Override
    public boolean isThemeEnable() {
        return true;
    }

    public interface QuestionNumSelectClickListener {
        void onSaveClickListener();
    }


    public QuestionNumSelectPopupWindow(Context context) {
        super(context);
        // Kept for the EduPrefStore calls in applyTheme and onClick, which run after construction.
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(2131493286, this, true);
        ButterKnife.bind(view);
        initView();
        applyTheme();
    }

    private void initView() {
        request_num_5.setOnClickListener(requestNumLis);
        request_num_10.setOnClickListener(requestNumLis);
        request_num_15.setOnClickListener(requestNumLis);
        request_num_20.setOnClickListener(requestNumLis);
        request_num_25.setOnClickListener(requestNumLis);
        request_num_30.setOnClickListener(requestNumLis);
        request_num_35.setOnClickListener(requestNumLis);
        request_num_save.setOnClickListener(this);
        // Each tag holds the count its label stands for. The highlight loops compare against these
        // tags, and the option listener reads the chosen count from them.
        request_num_5.setTag(5);
        request_num_10.setTag(10);
        request_num_15.setTag(15);
        request_num_20.setTag(20);
        request_num_25.setTag(25);
        request_num_30.setTag(30);
        request_num_35.setTag(35);
        reuqestNumListView.add(request_num_5);
        reuqestNumListView.add(request_num_10);
        reuqestNumListView.add(request_num_15);
        reuqestNumListView.add(request_num_20);
        reuqestNumListView.add(request_num_25);
        reuqestNumListView.add(request_num_30);
        reuqestNumListView.add(request_num_35);
        //和之前的保存一样的item为高亮
        tempCurrentCheckedQuestionNum = EduPrefStore.getInstance().getCurrentSelectQuestionNum(context);
        for (TextView textView : reuqestNumListView) {
            // The cast unboxes the tag, so this is a numeric comparison. A stored count outside
            // the seven tags, for example 12, matches no label, and all seven are drawn
            // unselected.
            if (tempCurrentCheckedQuestionNum == (Integer) textView.getTag()) {
                textView.setTextColor(getResources().getColor(2131099755));
                getThemePlugin().applyBackground(textView, 2131231549);
            } else {
                textView.setTextColor(getResources().getColor(2131099751));
                textView.setBackgroundResource(2131231551);
            }
        }
        // The tip label shares onClick with the save button.
        request_num_tip.setOnClickListener(this);
    }


    @Override
    public void applyTheme() {

        getThemePlugin().applyResource(ll_container, 2131231538)
                .applyResource(request_num_save, 2131099994)
                .applyResource(request_num_tip, 2131099996);
        getThemePlugin()
                .applyBackground(request_num_save, 2131231481);

        // The tip icon follows the stored flag every time the theme is applied, so a theme change
        // keeps the icon in step with the preference.
        if (EduPrefStore.getInstance().isSelectQuestionNumTipShow(context)) {
            getThemePlugin().applyCompoundDrawable(request_num_tip, 2131558827);
        } else {
            getThemePlugin().applyCompoundDrawable(request_num_tip, 2131558825);
        }
    }


    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.request_num_save:
                // Without a listener the tap does nothing, so the pending count is not saved
                // either.
                if (questionNumSelectClickListener != null) {
                    // The count is saved before the listener is notified, so a listener that reads
                    // the preference sees the new value.
                    EduPrefStore.getInstance().setCurrentSelectQuestionNum(context, tempCurrentCheckedQuestionNum);
                    questionNumSelectClickListener.onSaveClickListener();
                }
                break;
            case R.id.request_num_tip:
                TextView textView = (TextView) v;
                // Toggles the stored flag and shows the matching icon. It uses the same two
                // drawables that applyTheme chooses between, so the two stay consistent.
                if (EduPrefStore.getInstance().isSelectQuestionNumTipShow(context)) {
                    EduPrefStore.getInstance().setSelectQuestionNumTipShow(context, false);
                    getThemePlugin().applyCompoundDrawable(textView, 2131558825);
                } else {
                    EduPrefStore.getInstance().setSelectQuestionNumTipShow(context, true);
                    getThemePlugin().applyCompoundDrawable(textView, 2131558827);
                }
                break;
        }
    }


    public void setOnQuestionNumSelectClickListener(QuestionNumSelectClickListener questionNumSelectClickListener) {
        this.questionNumSelectClickListener = questionNumSelectClickListener;
    }


    /**
     * Shared by all seven option labels.
     */
    private View.OnClickListener requestNumLis = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            for (TextView textView : reuqestNumListView) {
                // The tags are compared by reference. setTag(5) and the others autobox through
                // Integer.valueOf, which returns cached instances for small values, so the tapped
                // label's tag is the same object as its entry in the list. For example, tapping 20
                // highlights that label and resets the other six.
                if (v.getTag() == textView.getTag()) {
                    textView.setTextColor(getResources().getColor(2131099755));
                    // Here v is the tapped label, the same view as textView on the matching pass.
                    getThemePlugin().applyBackground(v, 2131231549);
                } else {
                    textView.setTextColor(getResources().getColor(2131099751));
                    textView.setBackgroundResource(2131231551);
                }
            }
            // Set after the loop. For example, tapping 25 leaves 25 pending until save is pressed.
            tempCurrentCheckedQuestionNum = (Integer) v.getTag();
        }
    };
}
