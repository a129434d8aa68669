package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The goods groups (and lives) recommended to the user. */
public class RecommendListRes extends BaseRes {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A recommended item: its id (a goods group's id), type and name. */
    public static class DataBean {
        private int id;
        private int type;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
