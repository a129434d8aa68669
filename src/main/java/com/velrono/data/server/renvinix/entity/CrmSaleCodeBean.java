package com.velrono.data.server.renvinix.entity;

/**
 * The marketing WeChat code of the CRM: addFlag 1 when the user has already added it, bindNum the
 * number of users who did.
 */
public class CrmSaleCodeBean extends RenviNixBean {

    public String saleCode;
    public int addFlag;
    public int bindNum;
    public String terminalPage;
    public int resource;
    public int ruleType;
    public int terminalType;
    public String title;
    public int category;
    public long addEndTime;
    public int flag;
    /** 1 when the user already added a code of the same second category. */
    public int sameSecondCategoryShip;
    public CrmSaleExtendInfo extendInfo;
    /** The live the code was asked for, and its second category (kept when the lookup falls back). */
    public String resourceId;
    public String secondCategory;
    public int qtMiniProgram;

    public boolean hadSameSecondCategoryShip() {
        return sameSecondCategoryShip == 1;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    public int getAddFlag() {
        return addFlag;
    }

    public int getBindNum() {
        return bindNum;
    }

    public void setBindNum(int bindNum) {
        this.bindNum = bindNum;
    }

    public String getTerminalPage() {
        return terminalPage;
    }

    public void setTerminalPage(String terminalPage) {
        this.terminalPage = terminalPage;
    }

    /** Whether the user has already added this contact (then no plan needs sending). */
    public boolean hadAddChatQingtengRelationShip() {
        return addFlag == 1;
    }
}
