package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.io.Serializable;
import java.util.List;

public class MockSysAreaRes extends BaseRes {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An area a mock is held in; handed back to the caller of the area screen as an extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String fullName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }
}
