/*
 * Builds a ViewPager in code over PhotoPickerConfig's shared list of photo paths, loads each
 * page's image with Glide, and reports each newly selected page index to PhotoPickerHelper's
 * listeners.
 */
package com.lorlanex.android.photopicker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorlanex.android.photopicker.PhotoPickerConfig;
import com.lorlanex.android.photopicker.utils.PhotoPickerHelper;

import java.util.List;

/** The photo pager: one page a photo of PhotoPickerConfig; the page shown goes to PhotoPickerHelper. */
public class ImagePagerFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is held by reference, so getCount reads its current size at each call.
        final List<String> photos = PhotoPickerConfig.getInstance().getPhotos();
        ViewPager pager = new ViewPager(inflater.getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its key by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                ImageView image = new ImageView(parent.getContext());
                // Glide.with(image) ties the load to the lifecycle of the image view's host.
                Glide.with(image).load(photos.get(position)).into(image);
                parent.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager calls this when the selected page changes but not for the page shown
                // first, so listeners hear nothing until the user moves to another page.
                PhotoPickerHelper.getInstance().notifyPageSelected(position);
            }
        });
        return pager;
    }
}
