/* Stand-in for PictureSelector's CameraX module (not served): shows a captured picture in a view. */
package com.luck.lib.camerax.listener;

import android.widget.ImageView;

public interface ImageCallbackListener {

    void onLoadImage(String url, ImageView imageView);
}
