// Stand-in for the crop screen of the image-crop library uCrop, which no Maven registry serves.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/** Crops at once, with no screen of its own, and answers the caller (see UCrop). */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try (InputStream source = getContentResolver().openInputStream(in.getParcelableExtra(UCrop.EXTRA_INPUT));
             OutputStream target = getContentResolver().openOutputStream(output)) {
            Bitmap image = BitmapFactory.decodeStream(source);
            float ratio = in.getFloatExtra("aspect_x", 1) / in.getFloatExtra("aspect_y", 1);
            int width = Math.min(image.getWidth(), Math.round(image.getHeight() * ratio));
            int height = Math.round(width / ratio);
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
            float scale = Math.min(1f, Math.min(in.getIntExtra("max_width", width) / (float) width,
                    in.getIntExtra("max_height", height) / (float) height));
            Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true)
                    .compress(Bitmap.CompressFormat.JPEG, 90, target);
            // The result holds only the output Uri, whereas uCrop's own result also carries the
            // crop's aspect ratio, width, height and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
