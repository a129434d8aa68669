/*
 * Declares a two-level shape: data is a list of EBookList groups, and each group's resources list
 * holds EBookResource entries. Every field is public and there are no methods, so readers must
 * check each list for null themselves.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The e-books of the user's goods, in groups by product. */
public class EBookListRes extends BaseRes {
    public List<EBookList> data;

    public static class EBookList {
        public String name;
        public int type;
        public int firstCategory;
        public int secondCategory;
        public int categoryId;
        public int schId;
        public long startTime;
        public long endTime;
        public List<EBookResource> resources;
    }

    public static class EBookResource {
        public long id;
        public String name;
        public long productId;
        public String frontCover;
        public long publishTime;
        public int isTry;
        public String resourceVideoUrl;
        public int sort;
    }
}
