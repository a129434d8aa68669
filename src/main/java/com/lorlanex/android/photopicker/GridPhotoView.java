/*
 * Grid of photo paths held in a PhotoAdapter, where the user adds photos from the camera or a
 * picker, previews them and reorders them with a long-press drag. The constructor builds the
 * adapter, spacing decoration, grid layout manager and drag helper, then the shared picker config
 * and a camera helper. The adapter's preview click opens a dialog: its camera action checks
 * permission and starts a capture with request code 1, and its album action opens a picker seeded
 * with the current list, whose result replaces that list. The host Activity must forward
 * onActivityResult, onSaveState and onRestoreState here so a captured photo gets added. onMeasure
 * lets the grid take its full content height.
 */
package com.lorlanex.android.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.AppBasePermissionActivity;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.permission.PermissionDelegate;
import com.lorlanex.android.platform.widgets.GridImageAdapter;
import com.lorlanex.android.photopicker.utils.CameraHelper;
import com.lorlanex.android.photopicker.utils.RecyclerClickListener;
import com.lorlanex.android.photopicker.widget.PhotoPreviewDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridPhotoView extends RecyclerView {

    /**
     * colNum and gridSpacing are read only while the constructor builds the layout manager,
     * decoration and adapter. Changing them later through the setters does not relayout the grid;
     * only setMaxPictureCount also reaches an existing adapter.
     */
    private int colNum = 5; // 列数
    private int maxPictureCount = 5; // 最多可以添加的照片数
    /**
     * Converts 4dp to pixels. Field initializers run after super() returns, so getContext() is
     * already set here.
     */
    private int gridSpacing = DensityUtils.dip2px(getContext(), 4.0F); // 图片间距

    protected PhotoAdapter adapter;
    /**
     * Created in initHelpers and recreated in the camera grant callback if it is null;
     * onActivityResult reads the captured image path from it.
     */
    private CameraHelper cameraHelper;
    private PhotoPickerConfig pickerConfig;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Set as the adapter's preview click; it opens the dialog that offers the camera or the album,
     * and photoActionListener handles both choices.
     */
    private View.OnClickListener previewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PhotoPreviewDialog previewDialog = new PhotoPreviewDialog(getContext());
            previewDialog.setActionListener(photoActionListener);
            previewDialog.show();
        }
    };

    /**
     * Tapping a photo previews the whole list, starting at that photo's position.
     */
    private GridImageAdapter.ItemClickListener itemClickListener = new GridImageAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            previewPhotos(position);
        }
    };

    private PhotoPreviewDialog.PreviewActionListener photoActionListener = new PhotoPreviewDialog.PreviewActionListener() {

        @Override
        public void onCameraClick() { // 打开相机
            Context context = getContext();
            // The camera only works when the host is an AppBasePermissionActivity; in any other
            // context this click does nothing.
            if (context != null && context instanceof AppBasePermissionActivity) {
                AppBasePermissionActivity appBasePermissionActivity = (AppBasePermissionActivity) context;
                // The capture starts only once the permission check grants it, and request code 1
                // is the code onActivityResult matches.
                appBasePermissionActivity.takePhotoByCheckPermission(new PermissionDelegate.PermissionCallback() {
                    @Override
                    public void onGrant() {
                        if (cameraHelper == null) {
                            cameraHelper = new CameraHelper(getContext());
                        }
                        Intent intent = null;
                        // If building the capture intent throws, the stack trace is printed and no
                        // camera is started.
                        try {
                            intent = cameraHelper.createCaptureIntent();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        ((Activity) getContext()).startActivityForResult(intent, 1);
                    }

                    @Override
                    public boolean onDenied(Boolean isDeniedForever) {
                        return false;
                    }
                });
            }
        }

        @Override
        public void onAlbumClick() {
            // 打开相册
            Context context = GridPhotoView.this.getContext();
            ArrayList<String> permissions = new ArrayList<>();
            // READ_MEDIA_IMAGES is the permission handed to mediaCheckPermission. As with the
            // camera, a host that is not an AppBasePermissionActivity gets no picker.
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            if (context instanceof AppBasePermissionActivity) {
                ((AppBasePermissionActivity) context).mediaCheckPermission(new PermissionDelegate.PermissionCallback() {
                    @Override
                    public void onGrant() {
                        openPhotoPicker();
                    }

                    @Override
                    public boolean onDenied(Boolean isDeniedForever) {
                        return false;
                    }
                }, permissions);
            }
        }
    };

    public GridPhotoView(@NonNull Context context) {
        this(context, null);
    }

    public GridPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView();
        initHelpers();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // 禁用嵌套滑动
        setNestedScrollingEnabled(false);
        // Must run before the two listeners are set, because it creates the adapter.
        initAdapter();
        adapter.setOnItemClickListener(itemClickListener); // 点击条目事件
        adapter.setPreviewClickListener(previewClickListener); // 预览图片事件
        // The span count is fixed from getColNum() at this point, which is 5 unless a subclass
        // overrides it.
        setLayoutManager(new GridLayoutManager(getContext(), getColNum()));
        setAdapter(adapter);
        // 设置拖拽效果
        itemTouchHelper = new ItemTouchHelper(new DragSortCallback());
        addOnItemTouchListener(new RecyclerClickListener(this) {
            @Override
            public void onItemClick(ViewHolder viewHolder) {

            }

            // A long press at layout position 0 or 1 skips startDrag in this listener; a long
            // press at any other position starts a drag.
            @Override
            public void onItemLongClick(ViewHolder viewHolder) {
                // 前两项不可拖动
                if (viewHolder.getLayoutPosition() == 0 || viewHolder.getLayoutPosition() == 1) {
                    return;
                }
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        // Attaching connects DragSortCallback's movement flags and onMove to this view.
        itemTouchHelper.attachToRecyclerView(this);
    }

    private void initAdapter() {
        if(adapter == null) {
            // The decoration is added only when the adapter is created, so repeated initAdapter
            // calls, such as the one in addPhotos, don't stack extra spacing.
            addItemDecoration(new GridSpacingDecoration(getContext(), getColNum(), getGridSpacing()));
            adapter = getPhotoAdapter();
        }
    }

    /**
     * 初始化照片选择器和拍摄器
     */
    private void initHelpers() {
        // Shared picker config that previewPhotos later fills; a default is created when no
        // instance exists.
        pickerConfig = PhotoPickerConfig.getInstance();
        if (pickerConfig == null) {
            pickerConfig = PhotoPickerConfig.createDefault();
        }
        cameraHelper = new CameraHelper(getContext());
    }

    private List<String> toList(String... values) {
        // Null or empty input gives null rather than an empty list; onActivityResult only calls
        // this with a non-empty path.
        if (values == null || values.length == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * 拖拽回调
     */
    private class DragSortCallback extends ItemTouchHelper.Callback {

        /**
         * 选中项改变时回调
         *
         * @param viewHolder 拖拽条目
         * @param actionState 拖拽状态
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // ItemTouchHelper passes a null holder when the state returns to idle, so the holder
            // is touched only while dragging. clearView removes the selected state again.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // 拖拽时设为选中状态
                viewHolder.itemView.setSelected(true);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * 需要消失的条目回调
         *
         * @param viewHolder 消失的条目
         * @param direction 条目移动方向
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /**
         * 拖拽条目动作结束后回调
         *
         * @param recyclerView 拖拽组件
         * @param viewHolder 拖拽条目
         */
        @Override
        public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setSelected(false);
        }

        /**
         * 移动条目回调
         *
         * @param recyclerView 父布局
         * @param source 原位置的holder
         * @param target 目标位置的holder
         * @return true：已被移动
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // The item moves one adjacent swap at a time. For example, going from 2 to 4 swaps
            // (2,3) and then (3,4), so the dragged photo lands at 4 and the photos that were at 3
            // and 4 each move back one, which matches notifyItemMoved(2, 4).
            if (fromPosition < toPosition) {
                // 分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.getDatas(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getDatas(), i, i - 1);
                }
            }
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            // Returning true tells ItemTouchHelper the move was applied at the target position.
            return true;
        }

        /**
         * 获取移动的标识(按照上、右、下、左的顺序), 允许滑动的标识
         *
         * @param recyclerView 父布局
         * @param viewHolder 拖拽的条目
         * @return 获取移动的标识
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // Swiping is off, so onSwiped is never called and photos cannot be swiped away.
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }


    /**
     * 打开照片选择器
     */
    private void openPhotoPicker() {
        // The current list is copied and handed over as the preselected photos, so the picker
        // starts from what the grid already shows.
        List<String> selectedPhotos = new ArrayList<>();
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            selectedPhotos.add(adapter.getDatas().get(i));
        }
        // The picker is capped at maxPictureCount, and its camera is hidden because the preview
        // dialog has its own camera action.
        PhotoPickerBuilder.create()
                .setMaxCount(getMaxPictureCount())
                .setShowCamera(false)
                .setSelectedPhotos(selectedPhotos)
                .setCallback(new PhotoPickerBuilder.PickerCallback() {
                    @Override
                    public void onResult(boolean isCanceled, List<String> selectedPhotos) {
                        // A non-canceled result replaces the whole list; a cancel or a null list
                        // leaves the grid as it was.
                        if (!isCanceled && selectedPhotos != null) {
                            adapter.clearData();
                            adapter.addData(selectedPhotos);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                })
                .start(getContext());
    }

    /**
     * 预览图片
     *
     * @param currentIndex 当前要浏览的图片在列表中所处的位置
     */
    private void previewPhotos(int currentIndex) {

        // Nothing to preview when the list is empty.
        if (adapter.getDatas().size() == 0) {
            return;
        }
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            photos.add(adapter.getDatas().get(i));
        }
        // Fills the shared config and starts the preview. For example, with 3 photos and a tap on
        // index 1, count is 3 and position is 1. The context must be an Activity, or the cast
        // throws a ClassCastException.
        pickerConfig.setCount(adapter.getDatas().size())
                .setPhotos(photos)
                .setPosition(currentIndex)
                .setAllowPreview(true)
                .setTitle("")
                .start((Activity) getContext(), null);
    }

    /**
     * 以编程方式向列表添加照片集
     */
    public void addPhotos(List<String> data) {
        // Creates the adapter if needed, then appends the new photos after those already shown.
        initAdapter();
        adapter.addData(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据requestCode判断回调之前的操作，处理拍照结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1 (the camera capture started in onGrant) together with
        // RESULT_OK; every other result is ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraHelper == null) {
                    return;
                }
                // addToGallery runs before the path is read, and an empty path adds nothing to the
                // grid.
                cameraHelper.addToGallery();
                String cameraPath = cameraHelper.getImagePath();
                if (!TextUtils.isEmpty(cameraPath)) {
                    List<String> photos = toList(cameraPath);
                    adapter.addData(photos);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 保存拍照状态
     */
    public void onSaveState(Bundle outState) {
        // The host must forward its state callbacks here so that the camera helper's state
        // survives the host being recreated while the camera app is open.
        if (cameraHelper != null) {
            cameraHelper.saveState(outState);
        }
    }

    /**
     * 恢复拍照状态
     */
    public void onRestoreState(Bundle savedInstanceState) {
        if (cameraHelper != null) {
            cameraHelper.restoreState(savedInstanceState);
        }
    }

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public int getGridSpacing() {
        return gridSpacing;
    }

    public void setGridSpacing(int gridSpacing) {
        this.gridSpacing = gridSpacing;
    }

    public int getMaxPictureCount() {
        return maxPictureCount;
    }

    public void setMaxPictureCount(int maxPictureCount) {
        this.maxPictureCount = maxPictureCount;
        // Pushes the new limit into an existing adapter; the picker reads getMaxPictureCount each
        // time it opens.
        if(adapter!=null){
            adapter.setPadding(maxPictureCount);
        }
    }

    /**
     * Called from the constructor through initAdapter, so a subclass override runs before that
     * subclass's field initializers and constructor body and must not depend on them.
     */
    protected PhotoAdapter getPhotoAdapter(){
        return new PhotoAdapter(getContext(), getColNum(), getGridSpacing(), getMaxPictureCount());
    }

    /**
     * 获取图片列表
     */
    public List<String> getPickedPhoto() {
        // Returns whatever the adapter's getDatas() returns; no copy is made here.
        return  adapter.getDatas();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 以AT_MOST的最大高度重新测量，展开全部内容
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits within the 30 bits a MeasureSpec keeps for size. Measuring
        // AT_MOST with it lets every row be laid out, so inside a scrolling parent the grid shows
        // at full height instead of scrolling by itself.
        super.onMeasure(widthSpec, expandSpec);
    }

    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private Context context;

        public GridSpacingDecoration(Context context, int spanCount, int spacing) {
            this.context = context;
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // With exactly one adapter item, no offsets are applied at all.
            if (parent.getAdapter().getItemCount() == 1) {
                // 只有一项时, 没有间距
                return;
            }
            int position = parent.getChildAdapterPosition(view); // item position
            // The last column gets no right spacing: with spanCount 5, positions 4 and 9 skip it
            // while 0 to 3 get it.
            if ((position + 1) % spanCount != 0) {
                // 如果已经右侧时候, 没有间距
                outRect.right = spacing; // 右间距
            }
            // Only rows after the first get top spacing; with spanCount 5, positions 0 to 4 have
            // none.
            if (position >= spanCount) {
                outRect.top = spacing; // 上间距
            }
        }
    }
}
