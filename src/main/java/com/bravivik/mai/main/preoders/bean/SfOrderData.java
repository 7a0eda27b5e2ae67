/*
 * Plain holder for an order id, a save code and a save-code time, all kept as strings and not
 * Parcelable; createIdleOrder reads the code and time from it to show the result.
 */
package com.bravivik.mai.main.preoders.bean;

public class SfOrderData {
    private String fcOrderId;
    private String saveCode;
    private String saveCodeTime;

    public String getFcOrderId() {
        return fcOrderId;
    }

    public void setFcOrderId(String fcOrderId) {
        this.fcOrderId = fcOrderId;
    }

    public String getSaveCode() {
        return saveCode;
    }

    public void setSaveCode(String saveCode) {
        this.saveCode = saveCode;
    }

    public String getSaveCodeTime() {
        return saveCodeTime;
    }

    public void setSaveCodeTime(String saveCodeTime) {
        this.saveCodeTime = saveCodeTime;
    }
}
