/*
 * Binds one pay-method row from the item inside a PayMethodWrapper. It first sets what every row
 * shares (title, description, selection mark and divider), then uses the item's id to pick the
 * icon and any type-specific views, such as a stage list or a note. Rows are recycled, so every
 * type-specific view is hidden and the title colour is reset before the id switch. Each bind
 * helper then turns on only what its own type needs.
 */
package com.zaltenex.newclass.pay.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zaltenex.newclass.pay.R;
import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.widgets.StageListAdapter;

import databinding.ItemPayMethodBinding;

import paymethod.BasicPayMethodItem;
import paymethod.DefaultIconPayMethodItem;
import paymethod.HighlightPayMethodItem;
import paymethod.NotePayMethodItem;
import paymethod.PayMethodItem;
import paymethod.SingleIconPayMethodItem;
import paymethod.StagedIconPayMethodItem;
import paymethod.StagedPayMethodItem;
import paymethod.StudyCardPayMethodItem;

import paymodel.PayMethodWrapper;

/**
 * 支付方式ViewHolder
 *
 */
public class PayMethodViewHolder extends BaseViewHolder2<PayMethodWrapper> {
    ItemPayMethodBinding binding;

    public PayMethodViewHolder(Context context, View rootView) {
        super(rootView);
        // The binding is made once per holder from the row view and reused on every bind.
        binding = ItemPayMethodBinding.bind(rootView);
    }

    @Override
    public void onBindViewHolder(Context context, PayMethodWrapper wrapData, int position) {
        super.onBindViewHolder(context, wrapData, position);

        PayMethodItem data = wrapData.getItem();

        // 绘制标题文本
        if (!TextUtils.isEmpty(data.getTitle())) {
            binding.titleView.setText(data.getTitle());
            binding.titleView.setVisibility(View.VISIBLE);
        } else {
            binding.titleView.setVisibility(View.GONE);
        }
        // Reset to grey on every bind because the highlighted type (id 9) turns the title red;
        // without the reset, a recycled row would keep the red title.
        binding.titleView.setTextColor(Color.parseColor("#999999"));
        // 绘制描述
        binding.descView.setText(data.getDesc());
        // 绘制支付方式选择态
        binding.selectView.setSelected(data.isChecked());
        // 绘制分割线
        binding.dividerView.setVisibility(data.isShowDivider() ? View.VISIBLE : View.GONE);
        // 隐藏各类型特有的视图
        binding.stageNoteView.setVisibility(View.GONE);
        // These views are shown again only by the helper for the matching type.
        binding.noteView.setVisibility(View.GONE);
        binding.stageListView.setVisibility(View.GONE);
        binding.tagIconView.setVisibility(View.GONE);
        // 按支付方式类型绘制
        switch (data.getItemId()) {
            case 1:
                bindIconD(context, (DefaultIconPayMethodItem) data);
                break;
            case 2:
                bindBasicIcon(context, (BasicPayMethodItem) data);
                break;
            case 3:
                bindStagedItem(context, (StagedPayMethodItem) data);
                break;
            case 4:
                bindTextNote(context, (NotePayMethodItem) data);
                break;
            case 6:
                bindIconC(context, (SingleIconPayMethodItem) data);
                break;
            case 7:
                bindStudyCardIcon(context, (StudyCardPayMethodItem) data);
                break;
            case 8:
                bindIconB(context, (StagedIconPayMethodItem) data);
                break;
            case 9:
                bindHighlightedNote(context, (HighlightPayMethodItem) data);
                break;
            default:
                break;
        }
    }

    private void bindBasicIcon(Context context, BasicPayMethodItem data) {
        binding.iconView.setImageResource(R.mipmap.pay_method_basic);
    }

    // 绘制分期列表等
    private void bindStagedItem(Context context, StagedPayMethodItem data) {
        // Expects the stage list's adapter to be a StageListAdapter. The config is pushed only
        // when present; otherwise the adapter keeps the one it already has.
        if (data.getStageConfig() != null) {
            ((StageListAdapter) binding.stageListView.getAdapter()).setStageConfig(data.getStageConfig());
        }
        binding.iconView.setImageResource(R.mipmap.pay_method_staged);
        // The stage list is shown only for the checked item and only when it has at least one
        // stage, so an unchecked staged row stays collapsed.
        if (data.isChecked() && data.getStageList() != null && data.getStageList().size() > 0) {
            binding.stageListView.setVisibility(View.VISIBLE);
            binding.stageListView.setStageData(data.getStageList(), data.getCheckedStage(), data.getStageSelectListener());
        } else {
            binding.stageListView.setVisibility(View.GONE);
        }
        // An empty or null stage note hides the note view, so no blank line is left under the row.
        if (TextUtils.isEmpty(data.getStageNote())) {
            binding.stageNoteView.setVisibility(View.GONE);
        } else {
            binding.stageNoteView.setVisibility(View.VISIBLE);
            binding.stageNoteView.setText(data.getStageNote());
        }
    }

    // 绘制带备注的说明
    private void bindTextNote(Context context, NotePayMethodItem data) {
        // An empty or null note hides the note view in the same way.
        if (!TextUtils.isEmpty(data.getNote())) {
            binding.noteView.setVisibility(View.VISIBLE);
            binding.noteView.setText(data.getNote());
        } else {
            binding.noteView.setVisibility(View.GONE);
        }
        binding.iconView.setImageResource(R.mipmap.pay_method_note);
    }

    private void bindIconC(Context context, SingleIconPayMethodItem data) {
        binding.iconView.setImageResource(R.mipmap.pay_method_single_icon);
    }

    private void bindIconB(Context context, StagedIconPayMethodItem data) {
        binding.iconView.setImageResource(R.mipmap.pay_method_staged);
    }

    private void bindIconD(Context context, DefaultIconPayMethodItem data) {
        binding.iconView.setImageResource(R.mipmap.pay_method_default_icon);
    }

    private void bindStudyCardIcon(Context context, StudyCardPayMethodItem data) {
        binding.iconView.setImageResource(R.mipmap.pay_method_study_card);
    }

    // 标题标红并显示标签图标
    private void bindHighlightedNote(Context context, HighlightPayMethodItem data) {
        // Only this type turns the title red and shows the tag icon; the shared reset at the start
        // of the next bind undoes both.
        binding.iconView.setImageResource(R.mipmap.pay_method_highlight);
        binding.titleView.setTextColor(Color.parseColor("#D93729"));
        binding.tagIconView.setVisibility(View.VISIBLE);
        binding.tagIconView.setImageResource(R.mipmap.pay_method_highlight_tag);
    }
}
