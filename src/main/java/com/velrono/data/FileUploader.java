/*
 * Uploads local image files, bitmaps or a single file as multipart form posts and turns the server
 * reply into URL strings. Every body starts with a passport form field and then adds one part per
 * file or bitmap. It is sent through the upload service from DataApiFactory, except in
 * uploadBitmaps, which uses the study service. The blocking methods call execute() on the current
 * thread, throw IOException on transport failure and return null when the reply is missing,
 * unsuccessful or carries no URL. The Rx methods either pass the reply through or turn such a
 * reply into a ServerException error.
 */
package com.velrono.data;

import app.rx.functions.ThrowingFunction;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.velrono.data.server.response.UploadFileRes;
import com.velrono.data.server.response.UploadImageRes;
import com.lorlanex.android.platform.utils.ImageUtils;

import errors.ServerException;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.io.FilenameUtils;

public class FileUploader {
    /**
     * An empty path throws before any request is made. A path to a missing file still sends a
     * request holding only the passport field. The result is the reply's URL, or null when body()
     * is null, as it is for a non-2xx reply, or when the reply reports failure.
     */
    public static String uploadFile(String passport, String imagePath) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("passport", passport);
        if (TextUtils.isEmpty(imagePath)) {
            throw new RuntimeException("imagePath can not empty or null!");
        }
        File file = new File(imagePath);
        if (file.exists()) {
            // This endpoint takes the part under the name file, while the image endpoints take
            // pics. The filename is the last path segment, so "/sdcard/a/b.jpg" is sent as
            // "b.jpg".
            builder.addFormDataPart("file", FilenameUtils.getName(imagePath),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }

        UploadFileRes res = DataApiFactory.getInstance().getUploadApi().uploadFile(builder.build()).execute().body();
        if (res != null
                && res.isSuccessful()
                && res.getData() != null
                && res.getData().getUrl() != null) {
            return res.getData().getUrl();
        }
        return null;
    }

    @Nullable
    @WorkerThread
    public static String uploadBitmap(String passport, android.graphics.Bitmap bitmap) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("passport", passport);
        if (null == bitmap) {
            throw new RuntimeException("imagePath can not empty or null!");
        }
        builder.addFormDataPart("pics", System.currentTimeMillis() + ".png",
                RequestBody.create(MediaType.parse("application/octet-stream"), ImageUtils.toByteArray(bitmap)));

        UploadImageRes res = DataApiFactory.getInstance().getUploadApi().uploadImages(builder.build()).execute().body();
        if (res != null
                && res.isSuccessful()
                && res.getData() != null
                && res.getData().getImageUrls() != null
                && res.getData().getImageUrls().size() > 0) {
            return res.getData().getImageUrls().get(0);
        }
        return null;
    }

    @Nullable
    @WorkerThread
    public static String uploadImage(String passport, String imagePath) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("passport", passport);
        if (TextUtils.isEmpty(imagePath)) {
            throw new RuntimeException("imagePath can not empty or null!");
        }
        File file = new File(imagePath);
        if (file.exists()) {
            builder.addFormDataPart("pics", FilenameUtils.getName(imagePath),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }

        UploadImageRes res = DataApiFactory.getInstance().getUploadApi().uploadImages(builder.build()).execute().body();
        if (res != null
                && res.isSuccessful()
                && res.getData() != null
                && res.getData().getImageUrls() != null
                && res.getData().getImageUrls().size() > 0) {
            return res.getData().getImageUrls().get(0);
        }
        return null;
    }

    /**
     * The empty-path check throws at call time rather than as an Observable error. The reply is
     * emitted unchecked, so subscribers must test isSuccessful themselves.
     */
    public static Observable<UploadImageRes> uploadImageRx(String passport, String imagePath) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("passport", passport);
        if (TextUtils.isEmpty(imagePath)) {
            throw new RuntimeException("imagePath can not empty or null!");
        }
        File file = new File(imagePath);
        if (file.exists()) {
            builder.addFormDataPart("pics", FilenameUtils.getName(imagePath),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return DataApiFactory.getInstance().getUploadApi().uploadImagesRx(builder.build());
    }

    /**
     * Empty paths and missing files are skipped without error, so ["", "/missing.jpg", "/x.jpg"]
     * with only /x.jpg present sends one pics part. If none remain, a passport-only body is still
     * sent. A null list throws NullPointerException from the loop.
     */
    public static Observable<UploadImageRes> uploadImages(String passport, List<String> imagePaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("passport", passport);
        for (String imagePath : imagePaths) {
            if (TextUtils.isEmpty(imagePath)) {
                continue;
            }
            File file = new File(imagePath);
            if (file.exists()) {
                builder.addFormDataPart("pics", FilenameUtils.getName(imagePath),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        return DataApiFactory.getInstance().getUploadApi().uploadImagesRx(builder.build());
    }

    /**
     * An empty list sends a passport-only body. Parts are named by the current milliseconds, so
     * bitmaps encoded within the same millisecond share a filename.
     */
    public static Observable<List<String>> uploadBitmapsRx(String passport, List<android.graphics.Bitmap> bitmapList) {
        if (null == bitmapList) {
            throw new RuntimeException("bitmapList can not empty or null!");
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("passport", passport);
        for (android.graphics.Bitmap bitmap : bitmapList) {
            builder.addFormDataPart("pics", System.currentTimeMillis() + ".png",
                    RequestBody.create(MediaType.parse("application/octet-stream"), ImageUtils.toByteArray(bitmap)));
        }

        return DataApiFactory.getInstance().getUploadApi().uploadImagesRx(builder.build())
                .flatMap(new ThrowingFunction<UploadImageRes, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> apply(UploadImageRes res) throws Exception {
                        // Success needs isSuccessful and at least one URL. Anything else becomes a
                        // ServerException carrying the server's message, so failures arrive in
                        // onError.
                        if (res.isSuccessful() &&
                                res.getData() != null &&
                                res.getData().getImageUrls() != null &&
                                res.getData().getImageUrls().size() > 0) {
                            return Observable.just(res.getData().getImageUrls());
                        }
                        return Observable.error(new ServerException(res.getMessage()));
                    }
                });
    }

    @Nullable
    @WorkerThread
    public static List<String> uploadBitmaps(String passport, List<android.graphics.Bitmap> bitmapList) throws IOException {
        if (null == bitmapList) {
            throw new RuntimeException("bitmapList can not empty or null!");
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("passport", passport);
        for (android.graphics.Bitmap bitmap : bitmapList) {
            builder.addFormDataPart("pics", System.currentTimeMillis() + ".png",
                    RequestBody.create(MediaType.parse("application/octet-stream"), ImageUtils.toByteArray(bitmap)));
        }

        UploadImageRes res = DataApiFactory.getInstance().getStudyApi().uploadFormImagesCall(builder.build()).execute().body();
        if (res != null
                && res.isSuccessful()
                && res.getData() != null
                && res.getData().getImageUrls() != null
                && res.getData().getImageUrls().size() > 0) {
            return res.getData().getImageUrls();
        }
        return null;
    }

    /**
     * Skips empty and missing paths as uploadImages does, then unwraps the reply into its URL list
     * or a ServerException.
     */
    public static Observable<List<String>> uploadImagePathsRx(String passport, List<String> imagePaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("passport", passport);
        for (String imagePath : imagePaths) {
            if (TextUtils.isEmpty(imagePath)) {
                continue;
            }
            File file = new File(imagePath);
            if (file.exists()) {
                builder.addFormDataPart("pics", FilenameUtils.getName(imagePath),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        return DataApiFactory.getInstance().getUploadApi().uploadImagesRx(builder.build())
                .flatMap(new ThrowingFunction<UploadImageRes, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> apply(UploadImageRes res) throws Exception {
                        if (res.isSuccessful() &&
                                res.getData() != null &&
                                res.getData().getImageUrls() != null &&
                                res.getData().getImageUrls().size() > 0) {
                            return Observable.just(res.getData().getImageUrls());
                        }
                        return Observable.error(new ServerException(res.getMessage()));
                    }
                });
    }

    /**
     * Like uploadImageRx, but emits only the first URL and turns an unsuccessful or URL-less reply
     * into a ServerException.
     */
    public static Observable<String> uploadImageUrlRx(String passport, String imagePath) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("passport", passport);
        if (TextUtils.isEmpty(imagePath)) {
            throw new RuntimeException("imagePath can not empty or null!");
        }
        File file = new File(imagePath);
        if (file.exists()) {
            builder.addFormDataPart("pics", FilenameUtils.getName(imagePath),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return DataApiFactory.getInstance().getUploadApi().uploadImagesRx(builder.build())
                .flatMap(new ThrowingFunction<UploadImageRes, Observable<String>>() {
                    @Override
                    public Observable<String> apply(UploadImageRes res) throws Exception {
                        if (res.isSuccessful() &&
                                res.getData() != null &&
                                res.getData().getImageUrls() != null &&
                                res.getData().getImageUrls().size() > 0) {
                            return Observable.just(res.getData().getImageUrls().get(0));
                        }
                        return Observable.error(new ServerException(res.getMessage()));
                    }
                });
    }

    @WorkerThread
    public static List<String> uploadImagePaths(List<String> imagePaths) throws IOException {
        List<android.graphics.Bitmap> bitmapList = new ArrayList<>();
        for (String filePath : imagePaths) {
            bitmapList.add(com.lorlanex.android.platform.image.ImageLoader.getInstance().loadBitmap(filePath));
        }
        return uploadBitmaps(AppConfigHolder.getConfig().getPassport(), bitmapList);
    }

}
