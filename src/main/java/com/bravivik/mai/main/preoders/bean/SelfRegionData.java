/*
 * Holds a set of text values for an area and moves them through a Parcel. The values are an area
 * amount, pick and send amounts, an expected price, two freight notices, and a remark header and
 * content. Every value is a String and is passed on as it is, with no parsing. The Parcel order
 * differs from the field declaration order; only the order shared by writeToParcel and the Parcel
 * constructor matters.
 */
package com.bravivik.mai.main.preoders.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelfRegionData implements Parcelable {

  private String area;//区域费
  private String expectedPrice;
  private String order_freight_notice;
  private String pick;//取件费
  private String remarkContent;
  private String remarkHeader;
  private String send;//送件费
  private String freight_notice;


    public String getExpectedPrice() {
        return expectedPrice;
    }

    public void setExpectedPrice(String expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPick() {
        return pick;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getFreight_notice() {
        return freight_notice;
    }

    public void setFreight_notice(String freight_notice) {
        this.freight_notice = freight_notice;
    }

    public String getOrder_freight_notice() {
        return order_freight_notice;
    }

    public void setOrder_freight_notice(String order_freight_notice) {
        this.order_freight_notice = order_freight_notice;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public String getRemarkHeader() {
        return remarkHeader;
    }

    public void setRemarkHeader(String remarkHeader) {
        this.remarkHeader = remarkHeader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is area, pick, send, freight_notice, order_freight_notice, remarkContent,
        // remarkHeader, then expectedPrice; expectedPrice goes last even though it is declared
        // second.
        dest.writeString(this.area);
        dest.writeString(this.pick);
        dest.writeString(this.send);
        dest.writeString(this.freight_notice);
        dest.writeString(this.order_freight_notice);
        dest.writeString(this.remarkContent);
        dest.writeString(this.remarkHeader);
        dest.writeString(this.expectedPrice);
    }

    public SelfRegionData() {
    }

    /**
     * Reads the eight strings in the same sequence as writeToParcel. Because every field is a
     * String, a misordered read raises no error; it puts one value into another field, for example
     * pick text landing in area.
     */
    protected SelfRegionData(Parcel in) {
        this.area = in.readString();
        this.pick = in.readString();
        this.send = in.readString();
        this.freight_notice = in.readString();
        this.order_freight_notice = in.readString();
        this.remarkContent = in.readString();
        this.remarkHeader = in.readString();
        this.expectedPrice = in.readString();
    }

    public static final Creator<SelfRegionData> CREATOR = new Creator<SelfRegionData>() {
        @Override
        public SelfRegionData createFromParcel(Parcel source) {
            return new SelfRegionData(source);
        }

        @Override
        public SelfRegionData[] newArray(int size) {
            return new SelfRegionData[size];
        }
    };
}
