/*
 * Binds one installment option to a list row. It shows the per-period amount, the stage count and
 * the per-period service fee as one two-line text, and sets the row's selected state and a
 * free-interest label.
 */
package com.zaltenex.newclass.pay.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.pay.R;
import com.zaltenex.newclass.pay.data.entity.HBFQPayUnitInfo;
import com.lorlanex.android.platform.adapter.BaseViewHolder2;

import paymodel.HbfqStageWrapper;

import java.text.DecimalFormat;

/**
 * 花呗分期支付
 */
public class HbfqStageViewHolder extends BaseViewHolder2<HbfqStageWrapper> {

    TextView stageText;
    TextView freeInterestLabel;

    private DecimalFormat decimalFormat;

    public HbfqStageViewHolder(View rootView) {
        super(rootView);
        stageText = (TextView) rootView.findViewById(R.id.stage_text);
        freeInterestLabel = (TextView) rootView.findViewById(R.id.free_interest_label);
        // "#.##" prints at most two decimals and drops trailing zeros, so 100.0 prints as "100".
        decimalFormat = new DecimalFormat("#.##");
    }

    @Override
    public void onBindViewHolder(Context context, HbfqStageWrapper data, int position) {
        super.onBindViewHolder(context, data, position);

        HBFQPayUnitInfo item = data.getStage().getPayUnitInfo();
        // For interest-free stages the fee is subtracted from the shown amount and shown as 0. For
        // example, eachMoney 105.5, monthFee 5.5 and 3 stages give "¥100 x 3期" with fee ¥0, while
        // the non-free case shows ¥105.5 and fee ¥5.5.
        float realEachMoney = item.isFreeInterest() ?
                item.getEachMoney() - item.getMonthFee() : item.getEachMoney();
        float serviceMonthFee = item.isFreeInterest() ? 0 : item.getMonthFee();
        String stageSpanText = "¥" + decimalFormat.format(realEachMoney) + " x " + item.getStageCount() + "期" +
                "\n含服务费 ¥" + decimalFormat.format(serviceMonthFee) + "/期";
        stageText.setText(stageSpanText);
        // Selection and label visibility are set in both directions because a reused holder keeps
        // its previous state.
        if (data.getStage().isChecked()) {
            itemView.setSelected(true);
        } else {
            itemView.setSelected(false);
        }

        if (item.isFreeInterest()) {
            freeInterestLabel.setVisibility(View.VISIBLE);
        } else {
            freeInterestLabel.setVisibility(View.GONE);
        }
    }
}
