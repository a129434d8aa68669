/*
 * Adapts a list of PaperInfo for a ListView. Each row shows a title, difficulty stars, a lock
 * icon, a continue marker and an optional upcoming-release note. Papers are supplied through
 * setPapers and may stay null, in which case getCount reports an empty list. getView reuses row
 * views through the ViewHolder kept in each view's tag. The continue marker compares each paper
 * with the last paper id that EduPrefStore holds for this adapter's categoryId and the paper's
 * type.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.model.PaperInfo;
import com.android.tiku.architect.storage.sp.EduPrefStore;

import java.util.List;

public class HistoryRealAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<PaperInfo> papers;

    /**
     * Chooses which of two lock drawables locked papers show.
     */
    private boolean useAltStatus;
    /**
     * Category passed to EduPrefStore when looking up the last paper; it is 0 when the
     * two-argument constructor is used.
     */
    private long categoryId;

    public HistoryRealAdapter(Context context, boolean useAltStatus, long categoryId) {
        this.inflater = LayoutInflater.from(context);
        this.useAltStatus = useAltStatus;
        this.categoryId = categoryId;
    }

    public HistoryRealAdapter(Context context, boolean useAltStatus) {
        this(context, useAltStatus, 0);
    }

    @Override
    public int getCount() {
        return papers != null ? papers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setPapers(List<PaperInfo> papers) {
        this.papers = papers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder stored as the tag; recycled rows read the tag
        // back, so every row must come from this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_history_real, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PaperInfo paper = papers.get(position);
        viewHolder.ttxTextName.setText(paper.title);
        // The level is shifted by one for the rating, so a level of 0 shows one star and a level
        // of 2 shows three.
        viewHolder.ratingBar.setRating(paper.level + 1);
        // An is_lock of 0 means unlocked; any other value shows the lock image.
        if (paper.is_lock == 0) {
            viewHolder.imgStatus.setVisibility(View.GONE);
        } else {
            viewHolder.imgStatus.setVisibility(View.VISIBLE);
            if (useAltStatus) {
                viewHolder.imgStatus.setImageResource(R.drawable.ic_lock_31x37);
            } else {
                viewHolder.imgStatus.setImageResource(R.drawable.ic_lock_small);
            }
        }
        // The stored id is read from preferences for each row, using the row view's context.
        long lastID = EduPrefStore.getLastPaperId(convertView.getContext(), categoryId, paper.type);
        // paper.id is turned into a Long and unboxed for the comparison; for example, an id of 42
        // matches a stored 42 and shows the continue marker.
        if (Long.valueOf(paper.id) == lastID) {
            viewHolder.tvContinue.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvContinue.setVisibility(View.GONE);
        }

        // The release panel shows only when product info exists, its on_line_time in milliseconds
        // is still in the future, and on_line_desc is non-empty. For example, a time one hour
        // ahead with a description shows the panel, and the same paper an hour later hides it.
        if (paper.product_info == null || paper.product_info.on_line_time <= System.currentTimeMillis() || TextUtils.isEmpty(paper.product_info.on_line_desc)) {
            viewHolder.productInfoPanel.setVisibility(View.GONE);
        } else {
            viewHolder.productInfoPanel.setVisibility(View.VISIBLE);
            viewHolder.tvOnlineDesc.setText(paper.product_info.on_line_desc);
        }
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.imgStatus)
        ImageView imgStatus;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.ttxTextName)
        TextView ttxTextName;
        @BindView(R.id.ttxCount)
        TextView ttxCount;
        @BindView(R.id.tvContinue)
        TextView tvContinue;
        @BindView(R.id.product_info_panel)
        View productInfoPanel;
        @BindView(R.id.tv_online_desc)
        TextView tvOnlineDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
