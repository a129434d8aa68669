/*
 * Provides a panel for choosing how many questions to request, from seven preset counts 5 through
 * 35, plus a save button and a tip that toggles exercise auto-refresh. The constructor inflates
 * the layout into this view, binds the fields, wires the clicks and applies theme colors and
 * icons. Clicking a count only moves the highlight and updates a pending value in memory. Save
 * writes that value to EduPrefStore and then notifies the registered listener, while the tip
 * writes its own preference immediately.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.theme.IThemable;
import com.android.tiku.architect.theme.ThemePlugin;

import java.util.ArrayList;
import java.util.List;

public class QuestionNumSecletPopupWindow extends RelativeLayout implements IThemable, View.OnClickListener {

    private Context context;

    @Bind(2131755328)
    TextView request_num_5;
    @Bind(2131755329)
    TextView request_num_10;
    @Bind(2131755330)
    TextView request_num_15;
    @Bind(2131755331)
    TextView request_num_20;
    @Bind(2131755332)
    TextView request_num_25;
    @Bind(2131755333)
    TextView request_num_30;
    @Bind(2131755334)
    TextView request_num_35;

    @Bind(2131756013)
    TextView request_num_tip;
    @Bind(2131756014)
    TextView request_num_save;

    @Bind(2131755962)
    LinearLayout ll_container;

    @Bind(2131755411)
    TextView tv_title;
    //临时变量
    int tempCurrentCheckedQuestionNum;

    public QuestionNumSecletPopupWindow(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    /**
     * Holds the seven count views in ascending order. The initial highlight and the click handler
     * both walk this list, so a new count button must be added here as well as tagged.
     */
    List<TextView> reuqestNumListView = new ArrayList<>();
    private void init(Context context) {
        // With attachToRoot true the returned view is this layout, so binding it fills this
        // object's fields. Binding must come before initView, which dereferences the fields, and
        // before applyTheme, which needs ll_container and the save and tip views.
        View view = LayoutInflater.from(context).inflate(2130968841, this, true);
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

        // Tags are boxed Integers holding each button's count, and the click handler reads them
        // back as the chosen value.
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

        // The pending value starts from the saved count. If the saved count matches none of the
        // seven tags, every button gets the unselected style.
        tempCurrentCheckedQuestionNum = EduPrefStore.getInstance().getCurrentCheckedQuestionNum(context);
        for (TextView textView : reuqestNumListView) {
            if (tempCurrentCheckedQuestionNum == (int) textView.getTag()) {
                textView.setTextColor(getResources().getColor(2131623998));
                getThemePlugin().applyBackground((View) textView, 2130838033);
            } else {
                textView.setTextColor(getResources().getColor(2131623994));
                textView.setBackgroundResource(2130838035);
            }
        }

        request_num_tip.setOnClickListener(this);
    }

    private View.OnClickListener requestNumLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (TextView textView : reuqestNumListView) {
                // Tags are compared by reference. This matches because v is one of the listed
                // views and carries the same tag object, so clicking the 15 button matches only
                // request_num_15.
                if (v.getTag() == textView.getTag()) {
                    textView.setTextColor(getResources().getColor(2131623998));
                    // On a match v is the matched view, so the selected background lands on the
                    // clicked button.
                    getThemePlugin().applyBackground(v, 2130838033);
                } else {
                    textView.setTextColor(getResources().getColor(2131623994));
                    textView.setBackgroundResource(2130838035);
                }
            }
            // The choice stays pending here until save persists it. Without a save, the stored
            // count is left unchanged.
            tempCurrentCheckedQuestionNum = (int) v.getTag();
        }
    };

    @Override
    public void applyTheme() {
        getThemePlugin().applyBackgroundDrawable(ll_container, 2130838023);
        getThemePlugin().applyTextColor(request_num_save, 2131624163);
        getThemePlugin().applyTextColor(request_num_tip, 2131624165);
        getThemePlugin().applyBackground((View) request_num_save, 2130837972);

        // The tip's drawable mirrors the stored auto-refresh flag, using the same two drawables
        // the tip click switches between.
        if(EduPrefStore.getInstance().isExerciseAutoRefresh(context)){
            getThemePlugin().applyCompoundDrawable(request_num_tip, 2130903388);
        } else {
            getThemePlugin().applyCompoundDrawable(request_num_tip, 2130903386);
        }
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Save persists the pending count only when a listener is registered. With no listener
            // set, the click changes nothing.
            case 2131756014:
                if (questionNumSelectClickListener != null) {
                    EduPrefStore.getInstance().setCurrentCheckedQuestionNum(context,tempCurrentCheckedQuestionNum);
                    questionNumSelectClickListener.onSaveClickListener();
                }
                break;
            // Flips the stored auto-refresh flag at once and swaps the tip drawable to match. For
            // example, true becomes false and gets the drawable applyTheme uses for false.
            case 2131756013:
                TextView tv_request_num_tip = (TextView) v;
                if (EduPrefStore.getInstance().isExerciseAutoRefresh(context)) {
                    EduPrefStore.getInstance().setIsExerciseAutoRefresh(context, false);
                    getThemePlugin().applyCompoundDrawable(tv_request_num_tip, 2130903386);
                } else {
                    EduPrefStore.getInstance().setIsExerciseAutoRefresh(context, true);
                    getThemePlugin().applyCompoundDrawable(tv_request_num_tip, 2130903388);
                }
                break;
        }
    }

    private QuestionNumSelectClickListener questionNumSelectClickListener;

    public void setOnQuestionNumSelectClickListener (QuestionNumSelectClickListener questionNumSelectClickListener) {
        this.questionNumSelectClickListener = questionNumSelectClickListener;
    }

    /**
     * Callback fired right after save has stored the pending count.
     */
    public interface QuestionNumSelectClickListener {
        public void onSaveClickListener();
    }

}
