package reportmodel;

import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.report.response.entity.KnowledgeReportsBean;

/**
 * One knowledge point in a report's knowledge list.
 */
public class KnowledgeReportItem implements CouponModel {

    public final KnowledgeReportsBean bean;

    public KnowledgeReportItem(KnowledgeReportsBean bean) {
        this.bean = bean;
    }

    /** Its row's layout, the view type BaseAnswerCardAdapter makes a knowledge row of. */
    @Override
    public int type() {
        return R.layout.item_assessment_knowledge;
    }
}
