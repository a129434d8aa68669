/*
 * Lists announcements for a ListView, one row each, showing title and push time. Read state is
 * shown by the title color.
 */
package com.android.tiku.architect.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.bean.Announce;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公告列表适配器
 */

public class AnnounceAdapter extends BaseAdapter{

    /**
     * Held by reference. Changes to the caller's list are seen on the next getView.
     */
    private List<Announce> announces;
    public AnnounceAdapter(List<Announce> announces){
        this.announces = announces;
    }

    @Override
    public int getCount() {
        return announces.size();
    }

    @Override
    public Object getItem(int position) {
        return announces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Looked up before row creation, so an index outside the list throws even on the first
        // inflate.
        final Announce announce = announces.get(position);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_item_announce,parent,false);
            // The ViewHolder constructor already binds both TextViews through ButterKnife. The two
            // findViewById calls below assign the same views again.
            holder =new ViewHolder(convertView);
            holder.mAnnounceTitle = (TextView) convertView.findViewById(R.id.tv_announce_title);
            holder.mAnnouncePushTime = (TextView) convertView.findViewById(R.id.tv_announce_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Turns push_time, read as epoch milliseconds, into a "yyyy-MM-dd HH:mm" string in the
        // device's default locale and time zone. A null push_time throws when longValue is called.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date d = new Date(announce.getPush_time().longValue());
        String date = simpleDateFormat.format(d);
        holder.mAnnouncePushTime.setText(date);
        holder.mAnnounceTitle.setText(announce.getTitle());
        // Only a null is_read gets the dark title color. Any non-null value, whatever it holds,
        // gets grey.
        if (announce.getIs_read() == null){
           holder.mAnnounceTitle.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.mAnnounceTitle.setTextColor(Color.parseColor("#7c7c7c"));
        }

        return convertView;
    }
    class ViewHolder{

        @BindView(R.id.tv_announce_title)
        TextView mAnnounceTitle;

        @BindView(R.id.tv_announce_time)
        TextView mAnnouncePushTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
