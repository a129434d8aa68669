/*
 * Stand-in for PictureSelector's CameraX module (com.luck.lib.camerax, not served by the registries
 * here): the output of a capture kept in the intent, as MediaStore's EXTRA_OUTPUT.
 */
package com.luck.lib.camerax;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.lib.camerax.utils.FileUtils;

public final class SimpleCameraX {

    private SimpleCameraX() {
    }

    public static void putOutputUri(Intent intent, Uri uri) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }

    /** The output's content URI as it is, or a file's path; null when there is none. */
    public static String getOutputPath(Intent intent) {
        Uri uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (uri == null) {
            return null;
        }
        return FileUtils.isContent(uri.toString()) ? uri.toString() : uri.getPath();
    }
}
