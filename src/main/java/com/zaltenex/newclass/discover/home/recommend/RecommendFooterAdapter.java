/*
 * Wraps the parent article adapter and adds one footer row at the index held in listType whenever
 * showFooter is set. getItemCount counts that row, and getItemViewType marks it with type -1.
 * onCreateViewHolder builds the footer holder for that type, and getItem shifts later positions
 * back by one so data lookups skip the footer. A tap on the footer goes to the FooterClickListener
 * and is then reported to the Sensors Data tracker.
 */
package com.zaltenex.newclass.discover.home.recommend;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.adapter.HomeDiscoverArticleAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 定制列表尾布局
 */

public class RecommendFooterAdapter extends HomeDiscoverArticleAdapter {
    public FooterClickListener listener;
    /**
     * This is an inner class so it can read the adapter's mContext; the highlighted tip text is
     * built once per created holder, not on each bind.
     */
    protected class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView tipView;
        public FooterViewHolder(View itemView) {
            super(itemView);

            tipView = itemView.findViewById(R.id.tip_view);
            SpannableString ss = new SpannableString(mContext.getString(R.string.discover_recommend_footer_tip));
            // Colors characters 7 to 10 (end index 11 is exclusive), so the string resource needs
            // at least 11 characters or setSpan throws IndexOutOfBoundsException.
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                    R.color.discover_recommend_footer_highlight)), 7, 11,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tipView.setText(ss);
        }
    }

    public RecommendFooterAdapter(Context context) {
        super(context);
    }

    @Override
    public HomeDiscoverArticleItemBean getItem(int pos) {
        // With showFooter set and listType 3, positions 0 to 2 map to items 0 to 2, position 3 is
        // the footer, and position 4 maps to item 3.
        if (showFooter && pos > listType) {
            return super.getItem(pos - 1);
        } else {
            return super.getItem(pos);
        }
    }

    public void setListener(FooterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        if (showFooter) {
            size++;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (!showFooter) {
            return super.getItemViewType(position);
        }
        // -1 is the footer marker shared with onCreateViewHolder, so the parent's own view types
        // must not use -1.
        if (listType == position) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The listener is read at click time, so a listener set after binding still
                    // receives the tap.
                    if (listener != null) {
                        listener.onClick2();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View itemView = inflateItemView(parent, R.layout.discover_recommend_footer);
            return new FooterViewHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public boolean isCompactMode() {
        return true;
    }

    @Override
    public boolean isShowAction() {
        return true;
    }

    public interface FooterClickListener {
        void onClick2();
    }
}
