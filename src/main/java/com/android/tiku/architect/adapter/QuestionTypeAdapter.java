/*
 * Shows the question types as tappable text cells with single-selection highlighting. The
 * selection lives in the isSelected flag of each QuestionType in the caller's list, and getView
 * picks the text color and background from that flag. A tap marks only the tapped entry as
 * selected, refreshes the list, and then passes the position to the OnItemClickListener. That
 * listener has to be set before the first tap.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.android.tiku.architect.model.QuestionType;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class QuestionTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<QuestionType> questionTypes;
    private OnItemClickListener listener;

    private Context context;

    public QuestionTypeAdapter(List<QuestionType> questionTypes, Context context) {
        inflater = LayoutInflater.from(context);
        this.questionTypes = questionTypes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return questionTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return questionTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears every flag before setting the chosen one, so exactly one entry ends up selected.
     * notifyDataSetChanged then redraws the cells.
     */
    public void selectPosition(int position){
        for (QuestionType questionType : questionTypes){
            questionType.isSelected = false;
        }
        questionTypes.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    /**
     * Sets flags but never clears them, so earlier selections stay on and every entry whose type
     * matches is selected as well.
     */
    public void selectByType(int type){
        for (QuestionType questionType : questionTypes){
            if (questionType.type == type)
                questionType.isSelected = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // A recycled view without a holder tag is inflated again as well, so the cast below always
        // finds a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            // Inflated with a null parent.
            convertView = inflater.inflate(2131493077,null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (questionTypes.get(position).isSelected){
            viewHolder.textView.setTextColor(context.getResources().getColor(2131099755));
            viewHolder.textView.setBackgroundResource(2131231549);
        }else {
            viewHolder.textView.setTextColor(context.getResources().getColor(2131099751));
            viewHolder.textView.setBackgroundResource(2131231551);
        }
        viewHolder.textView.setText(questionTypes.get(position).name);
        // Rebound on every bind so that the click uses this row's position.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The selection is updated before the listener runs, so the listener already sees
                // the new flags.
                selectPosition(position);
                listener.onItemClick(position);
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        public TextView textView;
    }

}
