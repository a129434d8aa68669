package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.io.Serializable;

/** The user's real-name application and where its audit stands. */
public class DistributionRealApplyStatusRes extends BaseRes {

    public RealApplyStatusInfo data;

    public static class RealApplyStatusInfo implements Serializable {
        /** 0 saved, not submitted; 1 being audited; 2 refused; 3 passed. */
        public int auditState;
        /** Why the audit refused it. */
        public String auditResultDesc;
        public RealApply realApply;

        public boolean isVerifying() {
            return auditState == 1;
        }

        public boolean isVerifyFailed() {
            return auditState == 2;
        }

        public String getAuditResultDesc() {
            return auditResultDesc;
        }

        public RealApply getRealApply() {
            return realApply;
        }
    }

    /** The application's form as the user filled it in. */
    public static class RealApply implements Serializable {
        public String name;
        public String phone;
        public String cardId;
        public String address;
        public String bankCardId;
        /** 0 male, 1 female. */
        public int sex;
        public String cardFront;
        public String cardBack;
    }
}
