package event;

import com.velrono.data.server.renvinix.entity.RenviNixBean;

/** A page's WeChat assistant has loaded (first: the first time on this page). */
public class WechatSaleEvent {

    public final RenviNixInfo renviNixInfo;

    public WechatSaleEvent(RenviNixInfo renviNixInfo) {
        this.renviNixInfo = renviNixInfo;
    }

    public static class RenviNixInfo {
        public final boolean isFirst;
        public final RenviNixBean renviNixBean;

        public RenviNixInfo(boolean isFirst, RenviNixBean renviNixBean) {
            this.isFirst = isFirst;
            this.renviNixBean = renviNixBean;
        }
    }
}
