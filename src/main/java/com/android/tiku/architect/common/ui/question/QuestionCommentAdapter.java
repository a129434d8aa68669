/*
 * Binds question comments into list rows. Every data setter and adder calls the base adapter first
 * and then re-sorts mDatas by QuestionComment's natural order, so after each such call, positions
 * follow that sorted order. getView reuses rows through a ViewHolder kept in the view's tag and
 * masks user names of one numeric form. It also formats the creation date, loads the avatar with
 * Glide, shows the reply block only when reply text exists, and picks day or night colours on
 * every bind. Like taps pass through one shared listener that reads the comment from the clicked
 * view's tag.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.AbstractBaseAdapter;
import com.android.tiku.architect.model.QuestionComment;
import com.android.tiku.architect.theme.ThemePlugin;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class QuestionCommentAdapter extends AbstractBaseAdapter<QuestionComment> {

    private QuestionCommentPanel.ItemEventListener mItemEventListener;
    /**
     * Formats create_date, read as epoch milliseconds through new Date(long), as year/month/day.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * One listener serves every row. getView stores each row's comment as the like view's tag, so
     * the click reads back the right item, and it is dropped when no item listener is set.
     */
    private View.OnClickListener mLikeClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            QuestionComment questionComment = (QuestionComment)v.getTag();
            if (mItemEventListener != null) {
                mItemEventListener.OnCommentLike(questionComment);
            }
        }
    };

    /**
     * matches() requires the whole name to be the prefix followed by digits only, in any letter
     * case; a name like "hq_12a" is shown unchanged.
     */
    private Pattern pattern = Pattern.compile("(hq_)(\\d+)",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);


    public QuestionCommentAdapter(Context mContext) {
        super(mContext);
    }


    /**
     * Sorting needs QuestionComment to be Comparable. The same re-sort follows each overload
     * below, so inserting at a location does not keep that location.
     */
    @Override
    public void setData(QuestionComment[] datas) {
        super.setData(datas);
        Collections.sort(mDatas);
    }

    @Override
    public void setData(List<QuestionComment> tempDatas) {
        super.setData(tempDatas);
        Collections.sort(mDatas);
    }

    @Override
    public void addData(List<QuestionComment> datas) {
        super.addData(datas);
        Collections.sort(mDatas);
    }

    @Override
    public void addData(QuestionComment data) {
        super.addData(data);
        Collections.sort(mDatas);
    }

    @Override
    public void addData(int location, QuestionComment data) {
        super.addData(location, data);
        Collections.sort(mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params come from the inflater's defaults,
            // not from the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_question_comment, null);

            holder = new ViewHolder();
            holder.user_avatar = (ImageView) convertView
                    .findViewById(R.id.user_avatar);
            holder.user_name = (TextView) convertView
                    .findViewById(R.id.user_name);
            holder.text_like = (TextView) convertView
                    .findViewById(R.id.text_like);
            holder.text_content = (TextView) convertView
                    .findViewById(R.id.text_content);
            holder.text_comment_time = (TextView) convertView
                    .findViewById(R.id.text_comment_time);
            holder.icon_like = (ImageView) convertView
                    .findViewById(R.id.icon_like);

            holder.view_reply = (View) convertView
                    .findViewById(R.id.view_reply);
            holder.view_like = (View) convertView
                    .findViewById(R.id.view_like);
            holder.text_comment_reply_title = (TextView) convertView
                    .findViewById(R.id.text_comment_reply_title);
            holder.text_question_content = (TextView) convertView
                    .findViewById(R.id.text_question_content);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuestionComment item = getItem(position);

        String username = item.name;
        // Keeps at most the last three digits after a fixed lowercase mask; for example,
        // "HQ_12345" becomes "hq_***345" and "hq_12" becomes "hq_***12".
        if(!TextUtils.isEmpty(username) && pattern.matcher(username).matches()) {
            String leftUsername = username.substring(3, username.length()); // hq_
            if(leftUsername.length() > 3) {
                username = "hq_***" + (leftUsername.substring(leftUsername.length() - 3, leftUsername.length()));
            }else {
                username = "hq_***" + leftUsername;
            }
        }
        // A null name shows as an empty string, not the text "null".
        holder.user_name.setText(null == username ? "" : username);
        holder.text_like.setText("" + item.thumb_up_num);
        holder.text_content.setText(item.content);
        holder.text_comment_time.setText(mSimpleDateFormat.format(new Date(item.create_date)));

        Glide.with(mContext)
                .load(item.faceUrl)
                .placeholder(2131558615)
                .error(2131558615)
                .into(holder.user_avatar);

        // The tag is reset on every bind, because a recycled row's like view would otherwise still
        // point at its previous comment.
        holder.view_like.setTag(item);
        holder.view_like.setOnClickListener(mLikeClickListener);

        // Visibility is set in both branches, because a recycled row keeps whatever state its last
        // bind left.
        if (!TextUtils.isEmpty(item.reply_content)) {
            holder.view_reply.setVisibility(View.VISIBLE);
            holder.text_question_content.setText(item.reply_content);
        }else {
            holder.view_reply.setVisibility(View.GONE);
        }

        // The theme is checked on each bind rather than once, so rows pick up a day/night switch
        // when they are next drawn; every coloured view is set in both branches so recycled rows
        // carry no stale colours.
        if(ThemePlugin.getInstance().getTheme()==ThemePlugin.THEME.DAY){
            holder.view_reply.setBackgroundResource(R.drawable.theme_question_comment_reply_bg);
            holder.text_comment_reply_title.setTextColor(mContext.getResources().getColor(R.color.theme_color_with_light));
            holder.text_question_content.setTextColor(Color.parseColor("#777777"));
            holder.user_name.setTextColor(Color.parseColor("#454545"));
            holder.text_comment_time.setTextColor(Color.parseColor("#999999"));
            holder.text_content.setTextColor(Color.parseColor("#303133"));
        }else {
            holder.view_reply.setBackgroundResource(R.drawable.theme_question_comment_reply_bg_night);
            holder.text_comment_reply_title.setTextColor(mContext.getResources().getColor(R.color.theme_color_with_light_nightmode));
            holder.text_question_content.setTextColor(Color.parseColor("#666666"));
            holder.user_name.setTextColor(Color.parseColor("#b4b4b4"));
            holder.text_comment_time.setTextColor(Color.parseColor("#666666"));
            holder.text_content.setTextColor(Color.parseColor("#b4b4b4"));
        }

        return convertView;
    }

    public void setItemEventListener(QuestionCommentPanel.ItemEventListener listener) {
        mItemEventListener = listener;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        ImageView user_avatar;
        TextView user_name;

        TextView text_like;
        ImageView icon_like;

        TextView text_content;

        TextView text_comment_time;

        View view_reply;
        View view_like;

        TextView text_comment_reply_title;
        TextView text_question_content;
    }

}
