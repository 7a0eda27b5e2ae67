package com.bravivik.mai.main.bean;

/**
 * One piece put into the cart: the material it is made of plus its sizes and the grouping key (shipperRemark).
 */
public class AttrbuteData {

	private String remark;
	private String createTime;
	private String updateTime;
	private String hasAttr;
	private String finishCode;
	private int materialId;
	private String materialName;
	private String picture;
	private String unit;
	private String priceType;
	private int serviceId;
	private int pricePerUnit;
	private String cate;
	private String cateComment;
	private int seq;
	private String materialType;
	private float priceDiscount;
	private String shape;
	private String length;
	private String width;
	private String radius;
	private String shipperRemark;

	@Override
	public String toString() {
		return "AttrbuteData{remark='" + remark + '\'' +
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
				", shape='" + shape + '\'' +
				", length='" + length + '\'' +
				", width='" + width + '\'' +
				", radius='" + radius + '\'' +
				", shipperRemark='" + shipperRemark + '\'' +
				'}';
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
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

	public float getPriceDiscount() {
		return priceDiscount;
	}

	public void setPriceDiscount(float priceDiscount) {
		this.priceDiscount = priceDiscount;
	}

	public String getShape() {
		return shape;
	}

	public void setShape(String shape) {
		this.shape = shape;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getRadius() {
		return radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public String getShipperRemark() {
		return shipperRemark;
	}

	public void setShipperRemark(String shipperRemark) {
		this.shipperRemark = shipperRemark;
	}

}
