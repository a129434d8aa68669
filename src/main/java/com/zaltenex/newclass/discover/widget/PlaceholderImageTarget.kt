/*
 * Glide ImageView target that shows a padded icon over a background drawable while a load is
 * running or after it fails. When the image arrives, it removes the padding and background and
 * stretches the drawable to fill the view.
 */
package com.zaltenex.newclass.discover.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.lorlanex.android.platform.utils.DensityUtils
import com.yy.android.educommon.log.Logger
import resources.R

/**
 * 图片加载中或加载失败时显示默认背景图及默认图标
 */
class PlaceholderImageTarget(imageView: ImageView) : DrawableImageViewTarget(imageView) {

    /**
     * Ten dp of horizontal padding with CENTER_INSIDE keeps the icon small and centred over the
     * background drawable.
     */
    private fun showPlaceholder() {
        val padding = DensityUtils.dpToPx(view.context, 10f)
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setPadding(padding, 0, padding, 0)
        view.setBackgroundResource(R.drawable.placeholder_background)
        view.setImageResource(R.mipmap.placeholder_icon)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        Logger.info(this, "keepon onLoadFailed ")
        showPlaceholder()
    }

    /**
     * super runs first and may set placeholderDrawable; showPlaceholder then replaces it with the
     * fixed icon.
     */
    override fun onLoadStarted(placeholderDrawable: Drawable?) {
        super.onLoadStarted(placeholderDrawable)
        showPlaceholder()
    }

    /**
     * Placeholder styling is cleared before super sets the drawable, so the image never shows
     * inside the icon's padding or over the background; resource 0 removes the background.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.scaleType = ImageView.ScaleType.FIT_XY
        view.setPadding(0, 0, 0, 0)
        view.setBackgroundResource(0)
        super.onResourceReady(resource, transition)
    }
}
