/*
 * Renders a task page as a RecyclerView whose rows come in pairs. For each non-empty list among
 * newbie, daily and more tasks, there is one header row followed by one row holding a nested
 * vertical RecyclerView of that list's tasks. getItemCount and getItemViewType derive the pair
 * positions from which lists are empty, and onBindViewHolder maps each position back to a title or
 * a list. Each nested list uses a TaskItemAdapter whose rows show a task's description, credit and
 * action button by status, and send clicks to the shared OnTaskClickListener. The UserIntegration
 * set by the caller decides the daily header description and, through isDailyCreditFull, whether
 * buttons look disabled.
 */
package com.zaltenex.newclass.integration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.integration.entity.IntegrationTask;
import com.velrono.data.server.integration.entity.InviteIntegrationTask;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.zaltenex.newclass.integration.R;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import databinding.TaskHeaderBinding;
import databinding.TaskItemBinding;
import databinding.TaskListBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IntegrationTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_NEWBIE_LIST = 2;
    public static final int VIEW_TYPE_DAILY_LIST = 3;
    /**
     * Any viewType other than VIEW_TYPE_HEADER gets a nested list holder in onCreateViewHolder, so
     * the three list types differ only in which list onBindViewHolder binds.
     */
    private static final int VIEW_TYPE_MORE_LIST = 100;

    /**
     * The setters below replace these lists in place and do not notify RecyclerView, so callers
     * have to call a notify method after changing them.
     */
    public ArrayList<IntegrationTask> newbieTasks = new ArrayList<>(0);
    public ArrayList<IntegrationTask> dailyTasks = new ArrayList<>(0);
    public ArrayList<IntegrationTask> moreTasks = new ArrayList<>(0);
    private Context context;

    /**
     * Null until setUserIntegration is called; while null, isDailyCreditFull returns false and the
     * daily header description is hidden.
     */
    private UserIntegration userIntegration;

    /**
     * 列表数据是否为空
     */
    private boolean isCollectionEmpty(Collection collection) {
        // A null or empty list counts as empty, which removes both the header row and the nested
        // list row of that section.
        return collection == null || collection.size() == 0;
    }

    // 设置积分信息
    public void setUserIntegration(UserIntegration userIntegration) {
        this.userIntegration = userIntegration;
    }

    public IntegrationTaskAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // Each non-empty list adds two rows, a header and its nested list, so the count is 0, 2, 4
        // or 6; for example, empty newbie tasks with non-empty daily and more tasks give 4.
        return (isCollectionEmpty(newbieTasks) ? 0 : 2) + (isCollectionEmpty(dailyTasks) ? 0 : 2)
                + (isCollectionEmpty(moreTasks) ? 0 : 2);
    }

    @Override
    public int getItemViewType(int position) {
        // tempCount holds the rows taken by earlier non-empty sections, so a section's header sits
        // at tempCount and its list at tempCount + 1; with newbie tasks empty, positions 0 and 1
        // are the daily header and list, and 2 and 3 are the more header and list.
        int tempCount = 0;
        if (!isCollectionEmpty(newbieTasks)) {
            if (position < 1) {
                return VIEW_TYPE_HEADER;
            } else if (position < 2) {
                return VIEW_TYPE_NEWBIE_LIST;
            }
            tempCount += 2;
        }

        if (!isCollectionEmpty(dailyTasks)) {
            if (position < tempCount + 1) {
                return VIEW_TYPE_HEADER;
            } else if (position < tempCount + 2) {
                return VIEW_TYPE_DAILY_LIST;
            }
            tempCount += 2;
        }

        if (!isCollectionEmpty(moreTasks)) {
            if (position < tempCount + 1) {
                return VIEW_TYPE_HEADER;
            } else if (position < tempCount + 2) {
                return VIEW_TYPE_MORE_LIST;
            }
        }

        // Reached for positions at or past getItemCount, including any position when all three
        // lists are empty.
        throw new IndexOutOfBoundsException("can't determine the item type of the position."
                + "position = " + position + ","
                + "item count = " + getItemCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header title comes from the position: 0 is the newbie header when newbie tasks
        // exist, the second-to-last row is the more header when more tasks exist, and anything
        // else is daily. With only newbie and more tasks the count is 4, so position 2 equals 4 -
        // 2 and gets the more title.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // 新手任务
            if (!isCollectionEmpty(newbieTasks) && position == 0) {
                headerViewHolder.binding.tvTitle.setText("新手任务");
                headerViewHolder.binding.tvTitleDescription.setVisibility(View.GONE);
            }
            // 更多任务
            else if (!isCollectionEmpty(moreTasks) && position == getItemCount() - 2) {
                headerViewHolder.binding.tvTitle.setText("更多任务");
                headerViewHolder.binding.tvTitleDescription.setVisibility(View.GONE);
            } else { // 日常任务
                headerViewHolder.binding.tvTitle.setText("日常任务");
                // Only the daily header shows a description, taken from userIntegration when it is
                // set and non-empty; the else branch hides it again on a recycled view.
                if (userIntegration != null
                        && !TextUtils.isEmpty(userIntegration.getTodayTaskTitleDescription())) {
                    headerViewHolder.binding.tvTitleDescription.setText(userIntegration.getTodayTaskTitleDescription());
                    headerViewHolder.binding.tvTitleDescription.setVisibility(View.VISIBLE);
                } else {
                    headerViewHolder.binding.tvTitleDescription.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof NestedListViewHolder) {
            NestedListViewHolder listViewHolder = (NestedListViewHolder) holder;
            // The daily list is the fallback branch, reached for VIEW_TYPE_DAILY_LIST.
            if (getItemViewType(position) == VIEW_TYPE_NEWBIE_LIST) {
                listViewHolder.bindData(newbieTasks);
            } else if (getItemViewType(position) == VIEW_TYPE_MORE_LIST) {
                listViewHolder.bindData(moreTasks);
            } else {
                listViewHolder.bindData(dailyTasks);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_HEADER) {
            // Header rows inflate with the parent's context, while nested list rows use the
            // context given to the constructor.
            viewHolder = new HeaderViewHolder(TaskHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            viewHolder = new NestedListViewHolder(TaskListBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        return viewHolder;
    }

    public UserIntegration getUserIntegration() {
        return userIntegration;
    }

    public boolean isDailyCreditFull() {
        // True only when userIntegration is set and today's task credit has reached the upper
        // limit; credit 20 with upper 20 gives true, 19 with 20 gives false. Item rows check this
        // on every bind and click.
        if (userIntegration != null && userIntegration.dailyTaskCredit >= userIntegration.dailyUpper) {
            return true;
        }
        return false;
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TaskHeaderBinding binding;

        public HeaderViewHolder(TaskHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class NestedListViewHolder extends RecyclerView.ViewHolder {
        TaskListBinding binding;

        public NestedListViewHolder(TaskListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The layout manager and TaskItemAdapter are created once per holder, so bindData only
            // swaps the data of an existing adapter.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(),
                    RecyclerView.VERTICAL,
                    false));
            binding.recyclerView.setAdapter(new TaskItemAdapter(binding.getRoot().getContext()));
        }

        void bindData(List<IntegrationTask> data) {
            ((TaskItemAdapter) binding.recyclerView.getAdapter()).setData(data);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Adapter for one section's task rows; it reads the enclosing adapter's listener and
     * isDailyCreditFull at bind and click time, so changes to either reach rows of every section.
     */
    private class TaskItemAdapter extends AbstractBaseRecycleViewAdapter<IntegrationTask> {

        public TaskItemAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // 新手任务/日常任务
            IntegrationTask item = getItem(position);
            ((TaskItemViewHolder) holder).bind(item, position, getItemCount());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TaskItemViewHolder(TaskItemBinding
                    .inflate(LayoutInflater.from(mContext), parent, false));
        }


        private class TaskItemViewHolder extends RecyclerView.ViewHolder {
            private TaskItemBinding binding;

            public TaskItemViewHolder(TaskItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // Handlers read the task from the view tag that bind sets, so they act on the task
                // last bound to this recycled row. When daily credit is full every click only
                // shows a toast; otherwise status 1 calls onReceiveClick, status 2 shows a toast
                // and other statuses do nothing.
                binding.receiveView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        IntegrationTask tag = (IntegrationTask) v.getTag();
                        if (isDailyCreditFull()) {
                            ToastUtils2.show(mContext, "今日积分已达上限");
                        } else {
                            if (tag.status == 1) {
                                if (listener != null) {
                                    listener.onReceiveClick(tag);
                                }
                            } else if (tag.status == 2) {
                                ToastUtils2.show(mContext, "任务已完成");
                            }
                        }
                        // Tracking runs after the branch on every click, including clicks that do
                        // nothing else.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
                // Same rules as the receive view, except status 0 also reaches the listener
                // through onGoClick.
                binding.tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        IntegrationTask tag = (IntegrationTask) v.getTag();
                        if (isDailyCreditFull()) {
                            ToastUtils2.show(mContext, "今日积分已达上限");
                        } else {
                            if (tag.status == 0) {
                                if (listener != null) {
                                    listener.onGoClick(tag);
                                }
                            } else if (tag.status == 1) {
                                if (listener != null) {
                                    listener.onReceiveClick(tag);
                                }
                            } else if (tag.status == 2) {
                                ToastUtils2.show(mContext, "任务已完成");
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            public void bind(IntegrationTask task, int position, int itemCount) {
                // The divider is hidden only on the last row of a section; the else branch
                // restores it when a holder is reused.
                if (itemCount - 1 == position) {
                    binding.divider.setVisibility(View.GONE);
                } else { // 任务列表分割线
                    binding.divider.setVisibility(View.VISIBLE);
                }

                // xxxx（6/1)
                // 邀请有礼任务 不显示进度数
                boolean isInviteIntegrationTask = (task instanceof InviteIntegrationTask);
                // Invite tasks show the bare description; others append finish count and limit, so
                // description X with finishCount 1 and limit 6 becomes X（1/6).
                if (isInviteIntegrationTask) {
                    binding.tvDescription.setText(task.description);
                } else {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(task.description);
                    stringBuilder.append("（").append(String.valueOf(task.finishCount));
                    stringBuilder.append("/").append(String.valueOf(task.limit)).append(")");
                    binding.tvDescription.setText(stringBuilder);
                }

                // xxx   +2积分
                if (isInviteIntegrationTask) {
                    // Non-invite names get the credit appended; credit 2 gives the name followed
                    // by "  +2积分".
                    binding.tvName.setText(task.getName());
                } else {
                    binding.tvName.setText(task.getName() + "  +" + task.credit + "积分");
                }

                // 任务按钮
                binding.hintView.setVisibility(View.GONE); // 是否显示 完成/未完成 提示
                binding.receiveView.setVisibility(View.GONE); // 领取积分
                binding.tvAction.setVisibility(View.VISIBLE);
                binding.tvAction.getLayoutParams();

                // With daily credit full the button only looks disabled; its click handler still
                // runs and shows the limit toast.
                if (task.status == 0) { // 待完成
                    binding.tvAction.setText("去完成");
                    if (isDailyCreditFull()) {
                        binding.tvAction.setBackgroundResource(R.drawable.bg_task_btn_disabled);
                        binding.tvAction.setTextColor(Color.parseColor("#ff82839f"));
                    } else {
                        binding.tvAction.setBackgroundResource(R.drawable.bg_task_btn_normal);
                        binding.tvAction.setTextColor(Color.WHITE);
                    }
                } else if (task.status == 1) { // 已完成
                    binding.tvAction.setText("");
                    binding.tvCredit.setText("+" + task.credit); // 积分
                    binding.tvAction.setTextColor(Color.WHITE);
                    if (isDailyCreditFull()) {
                        binding.tvAction.setBackgroundResource(R.drawable.bg_task_btn_disabled);
                    } else {
                        binding.receiveView.setVisibility(View.VISIBLE);
                        binding.tvAction.setVisibility(View.GONE);
                    }
                } else if (task.status == 2) { // 已领取
                    binding.tvAction.setText("已完成");
                    binding.tvAction.setBackgroundResource(R.drawable.bg_task_btn_disabled);
                    binding.tvAction.setTextColor(Color.parseColor("#ff82839f"));
                } else {
                    // INVISIBLE keeps the button's space in the layout while hiding it.
                    binding.tvAction.setVisibility(View.INVISIBLE);
                }

                // The tags give the click handlers the task bound to this row.
                binding.tvAction.setTag(task);
                binding.receiveView.setTag(task);
            }
        }
    }

    /**
     * Copies tasks into the existing list; a null argument makes addAll throw, and the adapter is
     * not notified here.
     */
    public void setDailyTasks(List<IntegrationTask> tasks) {
        dailyTasks.clear();
        dailyTasks.addAll(tasks);
    }

    /**
     * Shared by every nested TaskItemAdapter; while null, clicks that would call it do nothing.
     */
    private OnTaskClickListener listener;

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    /**
     * 跳转APP任务点击 Listener
     * 领取积分点击 Listener
     */
    public interface OnTaskClickListener {
        /**
         * 领取积分点击
         */
        void onReceiveClick(IntegrationTask integrationTask);

        /**
         * 跳转APP任务点击
         */
        void onGoClick(IntegrationTask integrationTask);
    }

    /**
     * Same contract as setDailyTasks: copies into the existing list and does not notify.
     */
    public void setMoreTasks(List<IntegrationTask> tasks) {
        moreTasks.clear();
        moreTasks.addAll(tasks);
    }

    /**
     * Same contract as setDailyTasks: copies into the existing list and does not notify.
     */
    public void setNewbieTasks(List<IntegrationTask> tasks) {
        newbieTasks.clear();
        newbieTasks.addAll(tasks);
    }
}
