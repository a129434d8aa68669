/*
 * Feeds a ListView with TempLesson rows, each showing the lesson title and a play icon, and passes
 * row taps to the OnClickListener registered through setOnItemClickListener. Selection is stored
 * on the lessons themselves in isSelected: selectLesson rewrites it and asks the list to redraw,
 * and getView reads it on every bind. The lesson list and the prelisten flag are shared with
 * getView, and both setters trigger a redraw after replacing them.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.TempLesson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Iterator;
import java.util.List;

public class LessonListAdapter extends BaseAdapter {

    private List<TempLesson> lessons;
    private LayoutInflater inflater;
    private Context context;
    /**
     * When true, every lesson keeps its play or idle icon whatever its is_prelisten value; it
     * stays false until setLessonsAndPrelisten sets it.
     */
    private boolean prelistenEnabled;

    public LessonListAdapter(Context context, List<TempLesson> lessons) {
        this.inflater = LayoutInflater.from(context);
        this.lessons = lessons;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getLesson and getView index the list directly, so they
        // are only reached once it is non-null.
        if (lessons != null) {
            return lessons.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getLesson(position);
    }

    public TempLesson getLesson(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it names a different lesson once the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the view lookups happen
        // only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_lesson, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TempLesson lesson = lessons.get(position);
        holder.tv_lesson_name.setText(lesson.title);

        // Selection picks the icon and text colour first. The check below can then replace the
        // icon. For example, a selected lesson with is_prelisten 0 and prelisten off ends up with
        // blue text but the video_no_play icon.
        if (lesson.isSelected) {
            holder.iv_play_icon.setImageResource(R.drawable.video_playing);
            holder.tv_lesson_name.setTextColor(context.getResources().getColor(
                    R.color.color_button_blue));
        } else {
            holder.iv_play_icon.setImageResource(R.drawable.video_idle);
            holder.tv_lesson_name.setTextColor(Color.parseColor("#000000"));
        }

        // A lesson keeps the icon chosen above only when is_prelisten is 1 or prelistening is
        // enabled for the whole list.
        if (lesson.is_prelisten == 1 || prelistenEnabled) {
            // nothing to do
        } else {
            holder.iv_play_icon.setImageResource(R.drawable.video_no_play);
        }

        // A fresh listener is attached on each bind, capturing this call's position and lesson, so
        // a recycled row reports the lesson it now shows.
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The item listener must be registered before any row can be tapped, because it is
                // read here at click time.
                itemClickListener.onLessonClick(position, lesson);
            }
        });
        return convertView;
    }

    public void selectLesson(int position) {
        // Every lesson is cleared first, so at most one lesson is selected after the call.
        final Iterator<TempLesson> iterator = lessons.iterator();
        while (iterator.hasNext()) {
            final TempLesson lesson = iterator.next();
            lesson.isSelected = false;
        }

        // The range check is the same as 0 <= position < size. With 3 lessons, position 2 is
        // selected, while 3 or -1 leave every lesson unselected.
        if (position >= 0 && position + 1 <= lessons.size()) {
            final TempLesson lesson = lessons.get(position);
            lesson.isSelected = true;
        }

        notifyDataSetChanged();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, and the holder is kept as the
     * row view's tag.
     */
    class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.rl_container)
        RelativeLayout rl_container;
        @BindView(R.id.tv_lesson_name)
        TextView tv_lesson_name;
        @BindView(R.id.iv_play_icon)
        ImageView iv_play_icon;
    }

    public void setLessons(List<TempLesson> lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    public void setLessonsAndPrelisten(List<TempLesson> lessons, boolean prelistenEnabled) {
        this.lessons = lessons;
        this.prelistenEnabled = prelistenEnabled;
        notifyDataSetChanged();
    }

    private OnClickListener itemClickListener;

    public void setOnItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnClickListener {
        void onLessonClick(int position, TempLesson lesson);
    }
}
