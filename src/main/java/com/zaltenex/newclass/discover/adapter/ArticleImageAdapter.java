/*
 * Lays out and loads the pictures attached to one article inside a RecyclerView. When the list
 * holds exactly one image, the item is sized to that image's aspect ratio, capped at the screen
 * width minus the side margins. When the size is unknown, the item takes the loaded drawable's own
 * size instead. With several images, each item is a fixed-height cell sized for three per row.
 * Each size chosen for a single image is reported to an optional ImageSizeListener, and tapping
 * any image opens a preview of all of them starting at the tapped one.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velrono.data.server.discover.entity.ArticleImage;
import com.zaltenex.newclass.discover.widget.PlaceholderImageTarget;
import com.lorlanex.android.platform.utils.glide.tranform.RoundedTransform;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import annotations.NullableParam;
import services.LoginNavigator;
import resources.R;

public class ArticleImageAdapter extends RecyclerView.Adapter<ArticleImageAdapter.ImageViewHolder> {
    /**
     * Gap between grid cells in dp. The multi-image height formula subtracts it twice, for the two
     * gaps between three columns.
     */
    public static final int SPACING_DP = 5;

    private Context context;
    private List<ArticleImage> images = new ArrayList<>();
    private CenterCrop centerCropTransform;
    /**
     * Built from 2dp converted to pixels for this context's density. It is shared by every load,
     * in both the single-image and grid paths.
     */
    private final RoundedTransform roundedTransform;

    // 尺寸监听，主要用于单图适配
    private ImageSizeListener sizeListener = null;

    /**
     * The context is kept for creating views, converting dp values, reading resources, starting
     * Glide loads and opening the preview.
     */
    public ArticleImageAdapter(Context context) {
        this.context = context;
        roundedTransform = new RoundedTransform(DensityUtils.dp2px(this.context, 2));
        centerCropTransform = new CenterCrop();
    }

    @Override
    @NonNull
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item root is a bare LinearLayout created in code with WRAP_CONTENT. onBindViewHolder
        // overwrites its width and height on every bind, so these starting values are only
        // defaults.
        View view = new LinearLayout(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * Each holder wraps a single ImageView that fills its LinearLayout. With FIT_XY the drawable
     * is stretched to whatever size the bind step gives the item, so the item's layout params
     * decide how the picture looks.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ((LinearLayout) itemView).addView(imageView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Single-image mode applies only when the list has exactly one entry, so position is
        // always 0 in this branch.
        if (getItemCount() == 1) {
            ArticleImage image = images.get(position);
            // 单图的时候，自定义layout大小，即只有单图才适配大小
            int imageW = image.getWidth();
            int imageH = image.getHeight();
            // When the entity carries no usable size, the item is sized from the result of the
            // load rather than before it.
            if (imageW <= 0 || imageH <= 0) {
                Logger.log(this,"onBindViewHolder: Image width or height invalid.");

                Glide.with(context)
                        .load(image.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(roundedTransform)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable @NullableParam GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure the item becomes a 100dp square so an empty
                                // placeholder still takes up space.
                                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                                lp.width = lp.height = DensityUtils.dp2px(context,100);
                                if(sizeListener != null) {
                                    sizeListener.onSizeChanged(lp.width, lp.height);
                                }
                                // Returning false lets Glide still hand the failure to the
                                // PlaceholderImageTarget.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                                // The drawable's intrinsic pixel size becomes the item size, and
                                // it is reported to the listener in the same way.
                                lp.width = resource.getIntrinsicWidth();
                                lp.height = resource.getIntrinsicHeight();
                                if(sizeListener != null) {
                                    sizeListener.onSizeChanged(lp.width, lp.height);
                                }
                                return false;
                            }
                        })
                        .into(new PlaceholderImageTarget(holder.imageView));
            } else {
                // Known size: the item is fitted inside a square whose side is the screen width
                // minus the margin dimension on both sides.
                int screenWidth = DensityUtils.getScreenWidth(context);
                //减去列表两边的边距
                int maxImageW = screenWidth - 2 * context.getResources().getDimensionPixelSize(R.dimen.hqwx_dp_16);
                int maxImageH = maxImageW;

                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Aspect ratios are compared, not raw sizes. Example: screen 1080px with a 48px
                // margin gives a max of 984x984 (ratio 1). A 2000x1000 image (ratio 2) gets width
                // min(2000, 984) = 984 and height 984 / 2 = 492. A 300x600 image (ratio 0.5) gets
                // height min(600, 984) = 600 and width 300, so small images keep their own size.
                float wHBase = imageW / (float) imageH;
                float maxWHBase = maxImageW / (float) maxImageH;
                if (wHBase > maxWHBase) {
                    //宽度比大于最大比例，则宽等于最大宽，高按比例算
                    lp.width = Math.min(imageW, maxImageW);
                    lp.height = (int) ((float) lp.width / wHBase);
                } else {
                    //宽度比小于最大比例，则高等于最大高，宽按比例算
                    lp.height = Math.min(imageH, maxImageH);
                    lp.width = (int) ((float) lp.height * wHBase);
                }
                holder.itemView.setLayoutParams(lp);
                // The listener hears the final size before the image has even loaded.
                if(sizeListener != null) {
                    sizeListener.onSizeChanged(lp.width, lp.height);
                }

                Glide.with(context)
                        .load(image.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(roundedTransform)
                        .override(0, 0)
                        .into(new PlaceholderImageTarget(holder.imageView));
            }
        } else {
            // 多图的时候，固定layout大小
            int screenWidth = DensityUtils.getScreenWidth(context);
            // Cell side for three columns: screen width minus both margins minus two spacings,
            // divided by 3. Example: 1080px screen, 48px margin, 5dp = 15px: (1080 - 96 - 30) / 3
            // = 318px.
            int size = (screenWidth - 2 * context.getResources().getDimensionPixelSize(R.dimen.hqwx_dp_16) - DensityUtils.dp2px(context, SPACING_DP) * 2) / 3;

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Height is fixed at the cell side, while width fills whatever the parent gives the
            // item. The load is also overridden to size x size and center-cropped, so the
            // stretched FIT_XY view shows a square crop.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = size;
            holder.itemView.setLayoutParams(lp);

            //使用Glide加载需要显示的图片
            Glide.with(context)
                    .load(images.get(position).getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(centerCropTransform, roundedTransform)
                    .override(size, size)
                    .into(new PlaceholderImageTarget(holder.imageView));
        }
        // The listener is replaced on every bind and captures that bind's position. On click it
        // gathers every image URL in list order, so the preview opens on the tapped image among
        // all of them.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ArrayList<String> imageUrls = new ArrayList<>(images.size());
                for (ArticleImage articleImage : images) {
                    imageUrls.add(articleImage.getUrl());
                }
                LoginNavigator.openImagePreview(context, imageUrls, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Copies the given entries into the adapter's own list, and null simply leaves it empty. Shown
     * items change only once the RecyclerView rebinds.
     */
    public void setImages(List<ArticleImage> urls) {
        this.images.clear();
        if (urls != null) {
            this.images.addAll(urls);
        }
    }

    public void setSizeListener(ImageSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    /**
     * Receives the pixel width and height chosen for the single-image item. It is called from the
     * measured path and from both load callbacks when the size was unknown.
     */
    public interface ImageSizeListener {
        void onSizeChanged(int w, int h);
    }
}
