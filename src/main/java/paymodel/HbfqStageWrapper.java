package paymodel;

import com.zaltenex.newclass.pay.data.entity.HBFQPayUnitInfo;

/** An instalment plan as a row of a list of plans: the plan and whether it is the one picked. */
public class HbfqStageWrapper {
    private final Stage stage;

    public HbfqStageWrapper(Stage stage) {
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }

    public static class Stage {
        private final HBFQPayUnitInfo payUnitInfo;
        private final boolean checked;

        public Stage(HBFQPayUnitInfo payUnitInfo, boolean checked) {
            this.payUnitInfo = payUnitInfo;
            this.checked = checked;
        }

        public HBFQPayUnitInfo getPayUnitInfo() {
            return payUnitInfo;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
