package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The URLs of the uploaded images, in upload order. */
public class UploadImageRes extends BaseRes {
    private UploadImage data;

    public UploadImage getData() {
        return data;
    }

    public static class UploadImage {
        private List<String> imageUrls;

        public List<String> getImageUrls() {
            return imageUrls;
        }
    }
}
