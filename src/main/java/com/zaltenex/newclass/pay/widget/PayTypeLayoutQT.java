package com.zaltenex.newclass.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zaltenex.newclass.pay.data.entity.HBFQPayUnitInfo;
import com.zaltenex.newclass.pay.data.entity.PayMethodInfo;

import java.util.List;

/**
 * The pay types an order can be paid with, one choice each: the types the page names by number
 * (1 WeChat, 2 Alipay, 3 study card, 4 Alipay instalments, 9 UnionPay) and the server's further
 * channels. Only the first rows show until the list is expanded; the first type is chosen at once.
 */
public class PayTypeLayoutQT extends RadioGroup {

    public interface OnPayTypeSelectedListener {
        void onJdPaySelected();

        void onAlipaySelected();

        void onStudyCardSelected();

        void onUnionPaySelected();

        void onHuabeiStageSelected();

        void onWeixinSelected();

        void onHbyyfSelected();

        void onHbxxSelected();

        void onMultiPaySelected();
    }

    private final ExpandCollapseController expandCollapse = new ExpandCollapseController(this);
    private OnPayTypeSelectedListener listener;
    private int defaultShowCount = Integer.MAX_VALUE;
    private boolean expanded;
    /** The rows of the named types; the server's channels come after them. */
    private int typeRows;

    public PayTypeLayoutQT(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((group, checkedId) -> {
            View row = findViewById(checkedId);
            if (row != null && listener != null) {
                select((String) row.getTag());
            }
        });
    }

    public void setOnPayTypeSelectedListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setDefaultShowCount(int count) {
        defaultShowCount = count;
    }

    public ExpandCollapseController getExpandCollapseListener() {
        return expandCollapse;
    }

    /** The instalment plan chosen; none, as no plan list is shown. */
    public HBFQPayUnitInfo getSelectedHBFQPayInfo() {
        return null;
    }

    /** Rows for the types (see the class), the one at selected (-1: the first) chosen. */
    public void setPayTypes(List<Integer> types, int selected) {
        removeAllViews();
        for (int type : types) {
            switch (type) {
                case 1:
                    addRow("微信支付", "Weixin");
                    break;
                case 2:
                    addRow("支付宝", "Zfb");
                    break;
                case 3:
                    addRow("学习卡", "Studycard");
                    break;
                case 4:
                    addRow("花呗分期", "HbFq");
                    break;
                case 9:
                    addRow("云闪付", "yinlian");
                    break;
                default:
                    break;
            }
        }
        typeRows = getChildCount();
        showRows(expanded);
        if (getChildCount() > 0) {
            check(getChildAt(Math.max(0, Math.min(selected, getChildCount() - 1))).getId());
        }
    }

    /** Shows the server's further channels after the named types, in place of the ones before. */
    public void setPayMethods(List<PayMethodInfo> methods) {
        while (getChildCount() > typeRows) {
            removeViewAt(typeRows);
        }
        for (PayMethodInfo method : methods) {
            addRow(method.getName(), method.getChId());
        }
        showRows(expanded);
    }

    /** The channel that splits an order over several pay types. */
    public PayMethodInfo createExtraPayItem(String info) {
        PayMethodInfo item = new PayMethodInfo();
        item.setChId("multi_pay");
        item.setName(info != null ? info : "组合支付");
        return item;
    }

    private void addRow(String name, String chId) {
        RadioButton row = new RadioButton(getContext());
        row.setId(View.generateViewId());
        row.setText(name);
        row.setTag(chId);
        addView(row);
    }

    void showRows(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded || i < defaultShowCount ? VISIBLE : GONE);
        }
    }

    private void select(String chId) {
        switch (chId) {
            case "Jd":
                listener.onJdPaySelected();
                break;
            case "Zfb":
                listener.onAlipaySelected();
                break;
            case "Studycard":
                listener.onStudyCardSelected();
                break;
            case "yinlian":
                listener.onUnionPaySelected();
                break;
            case "HbFq":
                listener.onHuabeiStageSelected();
                break;
            case "Weixin":
                listener.onWeixinSelected();
                break;
            case "Hbyyf":
                listener.onHbyyfSelected();
                break;
            case "Hbxx":
                listener.onHbxxSelected();
                break;
            case "multi_pay":
                listener.onMultiPaySelected();
                break;
            default:
                break;
        }
    }
}
