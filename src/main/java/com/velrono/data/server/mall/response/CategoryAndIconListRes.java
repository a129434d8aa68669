/*
 * Carries the home page's category entries and icon entries together, nested as one DataBean under
 * data. DataBean holds two lists, one of CateListBean and one of IconListBean. Both entry classes
 * keep private fields with getters and no setters, so code cannot change an entry through its
 * methods once it is built. The lists themselves can be swapped through DataBean's setters.
 */
package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The home page's category entries and icon entries. */
public class CategoryAndIconListRes extends BaseRes {

    /**
     * Public and also behind getData and setData, so callers may reach it either way; it is null
     * when the reply set no data.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both lists stay null unless set, so check each before iterating.
         */
        private List<CateListBean> cateList;
        private List<IconListBean> iconList;

        public List<CateListBean> getCateList() {
            return cateList;
        }

        public void setCateList(List<CateListBean> cateList) {
            this.cateList = cateList;
        }

        public List<IconListBean> getIconList() {
            return iconList;
        }

        public void setIconList(List<IconListBean> iconList) {
            this.iconList = iconList;
        }

        /** A second category; isAll 1 for the 'all categories' entry. */
        public static class CateListBean {
            private int secondCategory;
            private int isAll;
            private String title;
            private String bigImage;
            private String tag;

            public int getSecondCategory() {
                return secondCategory;
            }

            public int getIsAll() {
                return isAll;
            }

            public String getTitle() {
                return title;
            }

            public String getBigImage() {
                return bigImage;
            }

            public String getTag() {
                return tag;
            }
        }

        /** An icon that opens url. */
        public static class IconListBean {
            private String url;
            private String title;
            private String pic;
            private String tag;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getTag() {
                return tag;
            }
        }
    }
}
