package goods;

import com.lorlanex.android.platform.server.BaseRes;

public class QuestionBoxGoodsRes extends BaseRes {
}
