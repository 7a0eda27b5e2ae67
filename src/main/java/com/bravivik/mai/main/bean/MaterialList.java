/*
 * Describes one priced material or service item: naming, picture, unit, price fields, category and
 * a sort key. It is a Parcelable, so the item can travel between Android components. Getters
 * appear in a different order from the fields, but writeToParcel and the protected Parcel
 * constructor follow the field declaration sequence of 17 values. CREATOR hands a Parcel to that
 * constructor.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MaterialList implements Parcelable {
    private String remark;
    private String createTime;
    private String updateTime;
    /**
     * hasAttr is a String, not a boolean, so callers compare its text rather than test it
     * directly.
     */
    private String hasAttr;
    private String finishCode;
    private int materialId;
    private String materialName;
    private String picture;
    private String unit;
    private String priceType;
    private int serviceId;
    /**
     * pricePerUnit is a whole int while priceDiscount is a double. Any fractional base price
     * cannot be stored here, and any mixed arithmetic between the two happens in double.
     */
    private int pricePerUnit;
    private String cate;
    private String cateComment;
    /**
     * No code in this class sorts by seq; it is only stored, printed and parcelled.
     */
    private int seq;//排序
    private String materialType;
    private double priceDiscount;

    @Override
    public String toString() {
        // Prints the fields in declaration order. Null strings appear as 'null', and priceDiscount
        // uses Double.toString, so 0.5 prints as 0.5.
        return "MaterialList{" +
                "remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", hasAttr='" + hasAttr + '\'' +
                ", finishCode='" + finishCode + '\'' +
                ", materialId=" + materialId +
                ", materialName='" + materialName + '\'' +
                ", picture='" + picture + '\'' +
                ", unit='" + unit + '\'' +
                ", priceType='" + priceType + '\'' +
                ", serviceId=" + serviceId +
                ", pricePerUnit=" + pricePerUnit +
                ", cate='" + cate + '\'' +
                ", cateComment='" + cateComment + '\'' +
                ", seq=" + seq +
                ", materialType='" + materialType + '\'' +
                ", priceDiscount=" + priceDiscount +
                '}';
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getHasAttr() {
        return hasAttr;
    }

    public void setHasAttr(String hasAttr) {
        this.hasAttr = hasAttr;
    }

    public String getFinishCode() {
        return finishCode;
    }

    public void setFinishCode(String finishCode) {
        this.finishCode = finishCode;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(int pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public String getCateComment() {
        return cateComment;
    }

    public void setCateComment(String cateComment) {
        this.cateComment = cateComment;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public double getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(double priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remark);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.hasAttr);
        dest.writeString(this.finishCode);
        dest.writeInt(this.materialId);
        dest.writeString(this.materialName);
        dest.writeString(this.picture);
        dest.writeString(this.unit);
        dest.writeString(this.priceType);
        dest.writeInt(this.serviceId);
        // serviceId and pricePerUnit are written back to back as ints. Swapping them here without
        // swapping the reads would silently exchange their values, because both have the same
        // type.
        dest.writeInt(this.pricePerUnit);
        dest.writeString(this.cate);
        dest.writeString(this.cateComment);
        dest.writeInt(this.seq);
        dest.writeString(this.materialType);
        // The double goes last, so appending new fields after it keeps the earlier positions
        // unchanged, provided the reads are appended the same way.
        dest.writeDouble(this.priceDiscount);
    }

    /**
     * Strings start null and numbers at 0 until set.
     */
    public MaterialList() {
    }

    /**
     * Must read the same 17 values in the same sequence as writeToParcel. A type mismatch at any
     * position corrupts every later field.
     */
    protected MaterialList(Parcel in) {
        this.remark = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.hasAttr = in.readString();
        this.finishCode = in.readString();
        this.materialId = in.readInt();
        this.materialName = in.readString();
        this.picture = in.readString();
        this.unit = in.readString();
        this.priceType = in.readString();
        this.serviceId = in.readInt();
        this.pricePerUnit = in.readInt();
        this.cate = in.readString();
        this.cateComment = in.readString();
        this.seq = in.readInt();
        this.materialType = in.readString();
        this.priceDiscount = in.readDouble();
    }

    /**
     * Android locates this field by the name CREATOR when it unparcels a MaterialList.
     */
    public static final Creator<MaterialList> CREATOR = new Creator<MaterialList>() {
        @Override
        public MaterialList createFromParcel(Parcel source) {
            return new MaterialList(source);
        }

        @Override
        public MaterialList[] newArray(int size) {
            // The array comes back with null elements; the platform fills them from the Parcel.
            return new MaterialList[size];
        }
    };

}
