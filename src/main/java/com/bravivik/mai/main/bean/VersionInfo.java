/*
 * Holds a version code, a message and a url with plain accessors. The version code is kept as a
 * string, not a number, and nothing here checks or compares it.
 */
package com.bravivik.mai.main.bean;

public class VersionInfo {
    private String verCode;
    private String verMess;
    private String verUrl;

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getVerMess() {
        return verMess;
    }

    public void setVerMess(String verMess) {
        this.verMess = verMess;
    }

    public String getVerUrl() {
        return verUrl;
    }

    public void setVerUrl(String verUrl) {
        this.verUrl = verUrl;
    }
}
