/*
 * Plain holder for four strings tied to a lot id: logistics, wash and remark. It serves as the
 * item type of the list in ToEvleJsonBean, does no validation and is not a Parcelable.
 */
package com.bravivik.mai.main.bean;

public class ToElveBean {

    private String lotId;
    private String logistics;
    private String wash;
    private String remark;

    /**
     * Shows unset fields as the text null, which helps when logging the list that contains these
     * items.
     */
    @Override
    public String toString() {
        return "ToElveBean{" +
                "lotId='" + lotId + '\'' +
                ", logistics='" + logistics + '\'' +
                ", wash='" + wash + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

    public String getLotId() {
        return lotId;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getWash() {
        return wash;
    }

    public void setWash(String wash) {
        this.wash = wash;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
