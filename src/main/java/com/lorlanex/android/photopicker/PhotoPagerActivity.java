/*
 * Full-screen photo pager whose title bar shows page progress on the left and, outside single
 * mode, a done button with the selected count on the right. It reads the shared PhotoPickerConfig
 * and PhotoPickerHelper, registers with the helper in onCreate and unregisters in onDestroy. The
 * done button and back both return RESULT_OK: done sets the helper's finished flag to false and
 * back sets it to true, so the caller tells the two apart by that flag. The pager itself is an
 * ImagePagerFragment declared in the layout.
 */
package com.lorlanex.android.photopicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.photopicker.entity.Photo;
import com.lorlanex.android.photopicker.fragment.ImagePagerFragment;
import com.lorlanex.android.photopicker.utils.PhotoPickerHelper;
import com.lorlanex.android.platform.widgets.TitleBar;

import java.util.List;

public class PhotoPagerActivity extends AppCompatActivity implements PhotoPickerHelper.PhotoPickerHelperListener {
    private TitleBar titleBar;
    private ImagePagerFragment imagePagerFragment;
    private PhotoPickerHelper pickerHelper;
    private PhotoPickerConfig pickerConfig;

    /**
     * The fragment comes from the layout, so this must run after setContentView.
     */
    private void initFragment() {
        if (imagePagerFragment == null) {
            imagePagerFragment = (ImagePagerFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.photo_pager_fragment);
        }
    }

    private void initTitleBar() {
        // 标题栏
        if (pickerConfig.isSingleMode()) {
            // Single mode hides the done button, leaving back as the way out.
            titleBar.setRightVisibility(View.GONE);
        } else {
            titleBar.setRightVisibility(View.VISIBLE);
            updateRightText();
            titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
                @Override
                public void onRightClick(View v, TitleBar titleBar) {
                    // Done requires at least one photo selected in the helper; otherwise a toast
                    // is shown and the activity stays open.
                    List<Photo> selectedPhotos = PhotoPickerHelper.getInstance().getSelectedPhotos();
                    if (selectedPhotos == null || selectedPhotos.size() <= 0) {
                        Toast.makeText(titleBar.getContext(), "还没有选择图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Done sets finished to false and back sets it to true, while both return
                    // RESULT_OK, so this flag is the only thing that differs between them.
                    PhotoPickerHelper.getInstance().setFinished(false);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        }
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                onBackPressed();
            }
        });
        titleBar.setLeftVisibility(View.VISIBLE);
    }

    /**
     * 更新右标题文字
     */
    private void updateRightText() {
        // A count of 1 or less shows the plain done label. Otherwise the format gets the selected
        // size and the count, so 2 selected with a count of 9 passes (2, 9).
        if (pickerConfig.getCount() <= 1) {
            titleBar.setRightText(R.string.photo_picker_done);
        } else {
            titleBar.setRightText(getString(R.string.photo_picker_done_count, pickerHelper.getSelectedPhotos().size(), pickerConfig.getCount()));
        }
    }

    /**
     * 更新选择照片进度
     *
     * @param progress 进度, 即当前第几张
     */
    public void updateLeftText(int progress) {
        // For example, progress 3 with 10 photos gives "3 / 10".
        titleBar.setLeftText(progress + " / " + pickerConfig.getPhotos().size());
    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same count rule as updateRightText, refreshing the selected total each time the
        // page changes.
        if (pickerConfig.getCount() <= 1) {
            return;
        }
        titleBar.setRightText(getString(R.string.photo_picker_done_count, pickerHelper.getSelectedPhotos().size(), pickerConfig.getCount()));
    }

    @Override
    public void onBackPressed() {
        PhotoPickerHelper.getInstance().setFinished(true);
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        titleBar = findViewById(R.id.title_bar);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            titleBar.setTitle(title);
        }
        initFragment();
        // The config and the helper must both be set before initTitleBar, because it reads both of
        // them.
        pickerConfig = PhotoPickerConfig.getInstance();
        pickerHelper = PhotoPickerHelper.getInstance();
        // Registered here and removed in onDestroy, so the shared helper stops calling back into
        // this activity once it is destroyed.
        pickerHelper.addListener(this);
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        pickerHelper.removeListener(this);
        super.onDestroy();
    }
}
