package goods;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The goods that unlock a question box: packages of all subjects (type 1) and single subjects. */
public class QuestionBoxGoodsRes extends BaseRes {

    public List<QuestionBoxGoodsBean> data;

    public static class QuestionBoxGoodsBean {
        public long id;
        public String name;
        public String sectionName;
        public String tag;
        /** 1: already unlocked for the user. */
        public int status;
        public int type;
        public String price;
        public String originalPrice;
    }
}
