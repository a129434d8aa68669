/*
 * Asks for the camera permission, then opens either the system camera or the album picker. The
 * camera writes its photo to a new file, and the app shares that file through a FileProvider. Two
 * fields carry state from a request to its result: the pending permission callback and the capture
 * path. The capture path is also stored in the saved instance state, so a recreated screen still
 * knows where the photo went. jumToSystemCamera does not check the permission itself;
 * takePhotoByCheckPermission is the step that does.
 */
package com.lorlanex.android.platform;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.lorlanex.android.platform.utils.ImageUtils;
import com.lorlanex.android.platform.utils.permission.PermissionDelegate;

import java.io.File;

/**
 * Base of the screens that take a photo or pick one from the album: asks for the camera
 * permission first, then starts the system camera (request code 1, the picture goes to the file
 * that getImageCaptureManager names) or the album (request code 2).
 */
public class AppBasePermissionActivity extends BaseActivity {
    /**
     * Request code for the permission dialog only; 1 and 2 below are activity result codes, which
     * are a separate set.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 101;
    private static final String KEY_CAPTURE_PATH = "image_capture_path";
    private PermissionDelegate.PermissionCallback cameraCallback;
    /**
     * Null until a camera launch or a restore sets it.
     */
    private ImageCaptureManager imageCaptureManager;

    /** Where the last photo of the system camera is written. */
    public static class ImageCaptureManager {
        private final String capturePath;

        ImageCaptureManager(String capturePath) {
            this.capturePath = capturePath;
        }

        public String getCapturePath() {
            return capturePath;
        }
    }

    public ImageCaptureManager getImageCaptureManager() {
        return imageCaptureManager;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The camera runs as another app, so this screen may be recreated before its result
        // arrives; without this the photo's path would be lost.
        super.onSaveInstanceState(outState);
        if (imageCaptureManager != null) {
            outState.putString(KEY_CAPTURE_PATH, imageCaptureManager.getCapturePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString(KEY_CAPTURE_PATH);
        // A manager that already exists is kept, so a newer capture path is not overwritten.
        if (path != null && imageCaptureManager == null) {
            imageCaptureManager = new ImageCaptureManager(path);
        }
    }

    public void takePhotoByCheckPermission(PermissionDelegate.PermissionCallback callback) {
        // Already granted: onGrant runs at once and nothing is stored.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            callback.onGrant();
        } else {
            // Only one callback is held; a second request before the result replaces the first.
            cameraCallback = callback;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION || cameraCallback == null) return;
        // An empty result, as from a cancelled request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraCallback.onGrant();
        } else {
            // Passes true when the system would show no rationale, which after a denial usually
            // means the user chose not to be asked again.
            cameraCallback.onDenied(!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA));
        }
        // Cleared so a later result cannot call it twice.
        cameraCallback = null;
    }

    public void jumToSystemCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External storage may be unavailable, so the app's cache folder is the fallback.
        if (dir == null) dir = getCacheDir();
        File photo = new File(dir, ImageUtils.generateFileName());
        // Recorded before launching so the result handler can find the file.
        imageCaptureManager = new ImageCaptureManager(photo.getAbsolutePath());
        // The authority must match a provider declared for this package, and the folder must be
        // one of its configured paths, or getUriForFile throws.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }

    public void jumpToSysAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2);
    }
}
