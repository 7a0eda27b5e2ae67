/*
 * Holds one video entry's district, video path, text comment and viewer count, each stored as a
 * string with plain accessors. No field is checked or converted.
 */
package com.bravivik.mai.main.bean;

public class VideosBean {
    /**
     * 所在区域
     */
    private String district;
    /**
     * 视频路径
     */
    private String vedioUrl;
    /**
     * 文字评论
     */
    private String comment;
    /**
     * 浏览人数
     */
    private String browersNum;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getBrowersNum() {
        return browersNum;
    }

    /**
     * The viewer count is stored as text exactly as given, so nothing checks its range or format.
     */
    public void setBrowersNum(String browersNum) {
        this.browersNum = browersNum;
    }
}
