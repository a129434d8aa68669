/*
 * A full-screen image preview made of a ViewPager whose pages come from mBitmaps, plus a page
 * indicator. show(Bitmap) replaces the data with one bitmap, sets the indicator to 1/1 and jumps
 * to the first page. Tapping a photo calls hide, which resets the indicator, clears the bitmaps
 * and tells the listener. The adapter reports every page as changed, so notifyDataSetChanged
 * rebuilds the pages with the new bitmap, and page selection keeps the indicator in step, counted
 * from 1.
 */
package com.android.tiku.architect.common.ui.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreViewLayout extends RelativeLayout implements ViewPager.OnPageChangeListener, PhotoViewAttacher.OnViewTapListener {

    private SimplePagerAdapter mAdapter;
    private ViewPager mVp;
    private LayoutInflater mInflater;
    private List<String> mPhotos = new ArrayList<>();
    /**
     * The pager's data: the adapter's count and page images are read from this list.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();
    private PageIndexIndicator mIndicator;
    private OnShowOrHideListener mOnShowOrHideListener;

    public PhotoPreViewLayout(Context context) {
        super(context);
        init(context);
    }

    public PhotoPreViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoPreViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A null bitmap still makes the view visible and fires onShow, but keeps whatever pages were
     * there before.
     */
    public void show(Bitmap bitmap) {
        setVisibility(VISIBLE);
        if(bitmap != null) {
            // The list is cleared rather than appended to, so the pager holds exactly one page
            // after this.
            mBitmaps.clear();
            mBitmaps.add(bitmap);
            mAdapter.notifyDataSetChanged();
            // The total is set first because setCurrentIndex ignores indices above it, and after
            // hide's reset the total is 0.
            mIndicator.setTotalPage(1);
            mIndicator.setCurrentIndex(1);
            // The pager counts from 0 while the indicator counts from 1.
            mVp.setCurrentItem(0);
        }
        if (mOnShowOrHideListener != null) {
            mOnShowOrHideListener.onShow();
        }
    }

    @Deprecated
    private void show(List<String> photos, int currenIndex) {
        setVisibility(VISIBLE);
        if (!Iterables.a(photos)) {
            mPhotos.clear();
            mPhotos.addAll(photos);
            mAdapter.notifyDataSetChanged();
            mIndicator.setTotalPage(mPhotos.size());
            mIndicator.setCurrentIndex(currenIndex);
            mVp.setCurrentItem(currenIndex - 1);
        }
        if (mOnShowOrHideListener != null) {
            mOnShowOrHideListener.onShow();
        }
    }

    public void hide() {
        // Resetting zeroes the indicator's current value, so the next show's setCurrentIndex(1) is
        // not skipped as unchanged.
        mIndicator.reset();
        setVisibility(GONE);
        mBitmaps.clear();
        if(mOnShowOrHideListener != null) {
            mOnShowOrHideListener.onHide();
        }
    }

    @SuppressLint("InflateParams")
    private void init(Context context) {
        mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.library_widget_photo_preview, this, true);
        mVp = (ViewPager) findViewById(R.id.vp_images);
        // Registering this layout routes page changes to onPageSelected, which updates the
        // indicator.
        mVp.setOnPageChangeListener(this);
        mIndicator = (PageIndexIndicator) findViewById(R.id.id_page_indicator);
        mAdapter = new SimplePagerAdapter();
        mVp.setAdapter(mAdapter);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is shown as page 1.
        mIndicator.setCurrentIndex(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // An IllegalArgumentException raised while dispatching is caught and printed, and the
        // event is reported as not consumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    public OnShowOrHideListener getOnShowOrDismissListener() {
        return mOnShowOrHideListener;
    }

    public void setOnShowOrHideListener(OnShowOrHideListener mOnShowOrHideListener) {
        this.mOnShowOrHideListener = mOnShowOrHideListener;
    }

    @Override
    public void onViewTap(View view, float v, float v2) {
        hide();
    }

    public interface OnShowOrHideListener {
        void onHide();

        void onShow();
    }

    private class SimplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBitmaps.size();
        }

        @SuppressLint("InflateParams")
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // The view is inflated without a parent, so it has no layout params of its own;
            // match-parent sizes are passed when it is added below.
            View view = mInflater.inflate(R.layout.library_widget_picture_preview, null);
            ViewHolder holder = new ViewHolder();
            holder.mPhotoView = (PhotoView) view.findViewById(R.id.photoview);
            holder.mProgressBar = (ProgressBar) view.findViewById(R.id.pb_reset);
            holder.mPhotoView.setOnViewTapListener(PhotoPreViewLayout.this);
            ProgressBar pb = holder.mProgressBar;
            holder.mPhotoView.setImageBitmap(mBitmaps.get(position));
            container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so a replaced bitmap shows at once.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing identities is
            // enough.
            return view == object;
        }

        class ViewHolder {
            PhotoView mPhotoView;
            ProgressBar mProgressBar;
        }
    }
}
