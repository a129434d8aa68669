/*
 * Builds an edit-subjects screen with two fixed rows. Row 0 holds a flow grid of chosen subjects
 * that can be reordered by dragging. Row 1 holds a titled flow grid of the remaining subjects.
 * Both grids share this adapter's alreadyChosen and remainList, and each has its own nested
 * adapter. Tapping a remaining item moves it to chosen, and closing a chosen chip moves it back.
 * After each move notifyDataSetChanged rebinds both rows from the changed lists. Drags reorder
 * alreadyChosen in place, so getAlreadyChosen returns the order the user set.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.editsubject.OnRecyclerItemClickListener;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.ui.flowmanager.FlowLayoutManager;
import com.zaltenex.ghost.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer adapter for the two fixed rows. The actual items live in the nested grid adapters.
 */
public class EditSubjectRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists are final in practice: updateLists refills them and never replaces them, so the
     * nested adapters and getAlreadyChosen see the same objects.
     */
    private List<QuestionBox> alreadyChosen = new ArrayList<>();

    private List<QuestionBox> remainList = new ArrayList<>();

    private Context context;

    private String categoryTitle;

    public EditSubjectRecycleAdapter(Context context, String categoryTitle) {
        this(context);
        this.categoryTitle = categoryTitle;
    }

    public EditSubjectRecycleAdapter(Context context) {
        this.context = context;
    }

    public List<QuestionBox> getAlreadyChosen() {
        return alreadyChosen;
    }

    private View inflateItem(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types match getItemViewType: 0 is the chosen row and 1 is the remaining row.
        switch (viewType) {
            case 0:
                return new AlreadyChooseViewHolder(inflateItem(parent, R.layout.item_edit_subject_list_already_choose_view));
            case 1:
                return new RemainCategoryListViewHolder(inflateItem(parent, R.layout.item_edit_subject_remain_category_view));
        }
        // Only reached for a view type other than 0 or 1.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AlreadyChooseViewHolder) {

            AlreadyChooseViewHolder viewHolder = (AlreadyChooseViewHolder) holder;

            // The nested adapter is created on the first bind and reused when the row is rebound,
            // so the grid is not rebuilt on each refresh.
            EditSubjectAlreadyChooseGridAdapter adapter = null;
            if (viewHolder.chosenRecycler.getAdapter() == null) {
                adapter = new EditSubjectAlreadyChooseGridAdapter(context);
                viewHolder.chosenRecycler.setAdapter(adapter);
            } else {
                adapter = (EditSubjectAlreadyChooseGridAdapter) viewHolder.chosenRecycler.getAdapter();
            }

            adapter.setData(alreadyChosen);

            // Closing a chip moves its box to the end of remainList. notifyDataSetChanged on the
            // outer adapter then rebinds both rows.
            adapter.setCloseListener(new EditSubjectAlreadyChooseGridAdapter.OnCloseViewClickListener() {
                @Override
                public void onCloseView(int pos) {
                    QuestionBox item = alreadyChosen.get(pos);
                    alreadyChosen.remove(pos);

                    remainList.add(item);
                    notifyDataSetChanged();
                }
            });

            adapter.notifyDataSetChanged();

        } else if (holder instanceof RemainCategoryListViewHolder) {
            RemainCategoryListViewHolder remain = (RemainCategoryListViewHolder) holder;

            EditSubjectRemainListGridAdapter adapter = null;
            if (remain.recyclerView.getAdapter() == null) {
                adapter = new EditSubjectRemainListGridAdapter(context);
                remain.recyclerView.setAdapter(adapter);
            } else {
                adapter = (EditSubjectRemainListGridAdapter) remain.recyclerView.getAdapter();
            }
            // The title comes from the two-argument constructor. With the one-argument constructor
            // it stays null.
            remain.titleText.setText(categoryTitle);
            adapter.setData(remainList);

            // Mirror of the close listener: the tapped box leaves remainList and is appended to
            // alreadyChosen.
            adapter.setItemClickListener(new EditSubjectRemainListGridAdapter.OnRemainItemViewClickListener() {
                @Override
                public void onRemainItemClick(int pos) {
                    QuestionBox item = remainList.get(pos);
                    remainList.remove(pos);

                    alreadyChosen.add(item);
                    notifyDataSetChanged();
                }
            });

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the given items into the existing lists instead of keeping the caller's lists. A null
     * argument leaves that list empty.
     */
    public void updateLists(List<QuestionBox> alreadyChosen, List<QuestionBox> remainList) {
        if (this.alreadyChosen != null) {
            this.alreadyChosen.clear();
        }
        if (this.remainList != null) {
            this.remainList.clear();
        }
        if (alreadyChosen != null) {
            assert this.alreadyChosen != null;
            this.alreadyChosen.addAll(alreadyChosen);
        }
        if (remainList != null) {
            assert this.remainList != null;
            this.remainList.addAll(remainList);
        }

        notifyDataSetChanged();
    }

    /**
     * Set in the chosen-row holder's constructor and used by its long-press handler to start
     * drags.
     */
    private ItemTouchHelper touchHelper;

    public class AlreadyChooseViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView chosenRecycler;

        public AlreadyChooseViewHolder(View view) {
            super(view);
            this.chosenRecycler = (RecyclerView) view.findViewById(R.id.chosen_recycler);
            RecyclerView.LayoutManager layoutManager = new FlowLayoutManager();
            ((FlowLayoutManager) layoutManager).setAutoMeasureEnabled(true);
            chosenRecycler.addItemDecoration(new GridDividerDecoration(context));
            chosenRecycler.setLayoutManager(layoutManager);

            // 监听长按点击事件
            chosenRecycler.addOnItemTouchListener(new OnRecyclerItemClickListener(chosenRecycler) {

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {
                    // Items at layout positions 0 and 1 cannot be dragged.
                    if (vh.getLayoutPosition() == 0) return;
                    if (vh.getLayoutPosition() == 1) return;
                    touchHelper.startDrag(vh);
                    //获取系统震动服务
                    Vibrator vib = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE); //震动70毫秒
                    // Short vibration, 70 ms, to signal that the drag has started.
                    vib.vibrate(70);
                }

                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                }
            });

            touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

                //允许上下左右拖动
                @Override
                public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder vh) {
                    final int UP = ItemTouchHelper.UP;
                    final int DOWN = ItemTouchHelper.DOWN;
                    final int LEFT = ItemTouchHelper.LEFT;
                    final int RIGHT = ItemTouchHelper.RIGHT;
                    // Drag is allowed in all four directions because items flow across lines. The
                    // swipe flags are 0, so onSwiped is never triggered.
                    final int dragFlags = UP | DOWN | LEFT | RIGHT;
                    return makeMovementFlags(dragFlags, 0);
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                    // Moves the dragged box step by step with adjacent swaps, so the items between
                    // source and target shift by one. For example, moving from 2 to 5 swaps (2,3),
                    // (3,4) and (4,5), so the box ends at 5 and the old items 3 to 5 move to 2 to
                    // 4.
                    int currentPosition = source.getAdapterPosition();
                    int log = target.getAdapterPosition();
                    // 1.更改数据源
                    //先找到需要更换的source,target是带着数据的 根据这些数据找到真实数据中的位置
                    if (currentPosition < log) {
                        for (int i = currentPosition; i < log; i++) {
                            Collections.swap(alreadyChosen, i, i + 1);
                        }
                    } else {
                        for (int i = currentPosition; i > log; i--) {
                            Collections.swap(alreadyChosen, i, i - 1);

                        }
                    }

                    // Tells the inner grid adapter about the move. The outer adapter is not
                    // notified, so the drag is not interrupted by a rebind.
                    AlreadyChooseViewHolder.this.chosenRecycler.getAdapter().notifyItemMoved(currentPosition, log);
                    return true;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder source, int direction) {

                }

                // 长按选中Item的时候会生效
                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                    // Marks the row as selected while a drag or swipe is active, so the item's
                    // layout can show a pressed state.
                    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                        viewHolder.itemView.setSelected(true);
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }

                //手指松开后才调用，复状态
                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    // Called when the user lets go, and clears the selected state set in
                    // onSelectedChanged.
                    viewHolder.itemView.setSelected(false);
                }
            });
            touchHelper.attachToRecyclerView(chosenRecycler);
        }
    }

    public class RemainCategoryListViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public RecyclerView recyclerView;

        public RemainCategoryListViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.remain_category_title);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.remain_category_recycler);
            RecyclerView.LayoutManager layoutManager = new FlowLayoutManager();
            ((FlowLayoutManager) layoutManager).setAutoMeasureEnabled(true);
            recyclerView.addItemDecoration(new GridDividerDecoration(context));
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Always two rows, whether or not either list is empty.
     */
    @Override
    public int getItemCount() {
        // 已选标签, 剩余标签
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 gets type 1. With two rows that is only position 1.
        return position == 0 ? 0 : 1;
    }

    /**
     * Adds 5 dp on every side of each item, so neighbouring chips are 10 dp apart.
     */
    private static class GridDividerDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GridDividerDecoration(Context context) {
            spacing = DisplayUtils.dpToPx(context, 5F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }
}
