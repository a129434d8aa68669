package com.lorlanex.android.tiku.ui.selectcategory.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The exam groups of the app: units (level 1), their exams (level 2) and the exams' subjects (level 3). */
public class CategoryGroupRes extends BaseRes {

    public DataBean data;

    public static class DataBean {
        public List<Unit> unitList;
    }

    public static class Unit {
        public int id;
        public String name;
        public List<UnitContent> unitContentList;
    }

    public static class UnitContent {
        public int id;
        public String name;
        public List<Category> categoryList;
    }

    public static class Category {
        public int id;
        public String name;
        public String alias;
        public int parentId;
        public String parentIds;
    }
}
