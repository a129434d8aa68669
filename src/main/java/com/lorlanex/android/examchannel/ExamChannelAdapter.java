/*
 * Binds ChannelItem entries to rows of the exam channel list layout, each showing a cover image, a
 * title, and either a text tag or a small badge image. Row views are reused through a ViewHolder
 * kept as the view's tag, so each call to getView only rebinds the item's data.
 */
package com.lorlanex.android.examchannel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorlanex.android.examchannel.model.ChannelItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.BaseListAdapter;

public class ExamChannelAdapter extends BaseListAdapter<ChannelItem> {
    public ExamChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new row is inflated and its four views are looked up once; a reused row gets them back
        // from its tag, which skips findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_exam_channel, null);
            viewHolder = new ViewHolder();
            viewHolder.cover = view.findViewById(R.id.iv_cover);
            viewHolder.titleView = view.findViewById(R.id.tv_title);
            viewHolder.tagView = view.findViewById(R.id.tv_tag);
            viewHolder.badgeView = view.findViewById(R.id.iv_badge);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        ChannelItem item = getItem(position);
        String imageUrl = item.getImageUrl();
        // Glide shows the placeholder mipmap while the cover URL loads.
        Glide.with(context)
                .load(imageUrl).apply(RequestOptions.placeholderOf(R.mipmap.ic_placeholder))
                .into(viewHolder.cover);
        viewHolder.titleView.setText(item.getTitle());

        // The tag and the badge exclude each other. A non-empty tag hides the badge. With no tag,
        // the badge shows only when getPlaceholderRes() is positive, and Glide loads it at 10 dp.
        // Both branches set the visibility of both views, so a reused row does not keep the
        // previous item's tag or badge state.
        if (TextUtils.isEmpty(item.getTag())) {
            viewHolder.tagView.setVisibility(View.GONE);
            if (item.getPlaceholderRes() > 0) {
                viewHolder.badgeView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(item.getPlaceholderRes())
                        .override(DensityUtils.dp2px(context, 10.0F))
                        .into(viewHolder.badgeView);
            } else {
                viewHolder.badgeView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setText(item.getTag());
        }
        return view;
    }

    private class ViewHolder {
        ImageView cover;
        TextView titleView;
        TextView tagView;
        ImageView badgeView;
    }
}
