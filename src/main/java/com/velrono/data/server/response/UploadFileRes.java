/*
 * Nests the URL in a DataBean, so callers read getData().getUrl(). getData is null whenever data
 * was never set.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The URL of the uploaded file. */
public class UploadFileRes extends BaseRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
