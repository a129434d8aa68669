/*
 * A plain holder for one payment channel's fields, read and written through getters and setters.
 * The only derived value is isHot, which reads the stored int as a flag.
 */
package com.zaltenex.newclass.pay.data.entity;

public class PayMethodInfo {
    private String chId;
    private String name;
    private String info;
    private String freeInfo;
    private int isHot;
    private String hbType;

    public String getChId() {
        return chId;
    }

    public void setChId(String chId) {
        this.chId = chId;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getFreeInfo() {
        return freeInfo;
    }

    /**
     * True only when isHot was set to exactly 1, so 0, 2 or -1 all read as false.
     */
    public boolean isHot() {
        return isHot == 1;
    }

    public String getHbType() {
        return hbType;
    }

    public void setHbType(String hbType) {
        this.hbType = hbType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFreeInfo(String freeInfo) {
        this.freeInfo = freeInfo;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }
}
