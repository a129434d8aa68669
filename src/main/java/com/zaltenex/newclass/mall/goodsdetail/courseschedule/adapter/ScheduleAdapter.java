/*
 * Shows a three-level schedule of groups, stages and lessons as one RecyclerView by flattening the
 * root items into data: each item is added, then its children when it is expanded, recursively.
 * Every change, whether new roots, loaded lessons or a tap, rebuilds the whole flat list and
 * redraws it. Taps on lesson rows go to the lesson's own listener. Other taps toggle expansion,
 * and opening an empty stage asks its listener to load lessons, which come back through
 * setStageLessons.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;

import java.util.ArrayList;
import java.util.List;

import expandable.ListItem;

/**
 * The schedule as an expandable list: categories, their stages and the stages' lessons, each
 * shown below its expanded parent. Expanding a stage without lessons asks the stage's listener to
 * load them; a tap on a lesson goes to the lesson's listener.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.Holder> {

    /**
     * Called when a stage with no lessons is opened, so its lessons can be loaded and passed to
     * setStageLessons.
     */
    public interface Listener {
        void onStageExpand(ScheduleStageItem stage, int position);
    }

    /**
     * roots is the tree as given. data holds its visible rows and is rebuilt from roots by every
     * flatten.
     */
    private final List<ListItem> roots = new ArrayList<>();
    private final List<ListItem> data = new ArrayList<>();

    public void setItems(List<ListItem> items) {
        roots.clear();
        roots.addAll(items);
        flatten();
    }

    /** The rows as shown. */
    public List<ListItem> getData() {
        // This is the adapter's own list, which the next flatten clears and refills.
        return data;
    }

    public void setStageLessons(ScheduleStageItem stage, List<ScheduleLessonItem> lessons) {
        // A null stage is ignored. Otherwise the stage is expanded even if it was closed in the
        // meantime, and the list is rebuilt so the lessons appear under it.
        if (stage != null) {
            stage.setChildren(lessons);
            stage.setExpanded(true);
            flatten();
        }
    }

    private void flatten() {
        data.clear();
        add(roots);
        notifyDataSetChanged();
    }

    private void add(List<ListItem> items) {
        for (ListItem item : items) {
            data.add(item);
            // A collapsed item hides its whole subtree, however deep. For example, an expanded
            // group with an expanded stage S gives [group, S, lesson 1, lesson 2], and collapsing
            // the group leaves [group].
            if (item.isExpanded()) {
                add(item.getChildren());
            }
        }
    }

    private void onClick(View v, int position) {
        // A holder tapped while it is being removed or changed has no position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ListItem item = data.get(position);
        if (item instanceof ScheduleLessonItem) {
            ScheduleLessonItem lesson = (ScheduleLessonItem) item;
            if (lesson.getListener() != null) {
                lesson.getListener().onPreListenClick(v, lesson, position);
            }
            // Lesson rows never expand.
            return;
        }
        item.setExpanded(!item.isExpanded());
        // Loading is asked for only when a stage is opened with no children. A stage that already
        // has lessons just shows them, and closing never loads. The list is flattened right away,
        // so the stage shows open and empty until setStageLessons fills it.
        if (item instanceof ScheduleStageItem && item.isExpanded() && item.getChildren().isEmpty()) {
            ScheduleStageItem stage = (ScheduleStageItem) item;
            if (stage.getListener() != null) {
                stage.getListener().onStageExpand(stage, position);
            }
        }
        flatten();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_schedule_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ListItem item = data.get(position);
        String text;
        int indent;
        if (item instanceof ScheduleGroupItem) {
            text = ((ScheduleGroupItem) item).getGroupInfo().getName();
            indent = 0;
        } else if (item instanceof ScheduleStageItem) {
            text = ((ScheduleStageItem) item).getStageInfo().getName();
            indent = 1;
        } else {
            ScheduleLessonItem lesson = (ScheduleLessonItem) item;
            // Lessons show their index, as in "3. Name". Any row that is neither a group nor a
            // stage is cast as a lesson.
            text = lesson.getIndex() + ". " + lesson.getLesson().getName();
            indent = 2;
        }
        holder.title.setText(text);
        // Indent grows by 32 px per level: 0 for groups, 32 for stages, 64 for lessons.
        holder.title.setPadding(indent * 32, 0, 0, 0);
        // The position is read when the row is tapped, not when it is bound, so it stays correct
        // after rows above it are added or removed.
        holder.itemView.setOnClickListener(v -> onClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.schedule_title);
        }
    }
}
