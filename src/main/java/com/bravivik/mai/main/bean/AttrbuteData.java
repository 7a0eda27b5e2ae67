/*
 * Extends MaterialList with five size and grouping strings for one piece; the subclass adds only
 * getters, setters and a toString, so all other state and behaviour come from the parent.
 */
package com.bravivik.mai.main.bean;

/**
 * One piece put into the cart: the material it is made of plus its sizes and the grouping key (shipperRemark).
 * It stays in the cart's list and is never parcelled; the parcel of MaterialList carries none of these fields.
 */
public class AttrbuteData extends MaterialList {

	private String shape;
	private String length;
	private String width;
	private String radius;
	/**
	 * shipperRemark is stored exactly as given; this class never builds or checks it.
	 */
	private String shipperRemark;

	@Override
	public String toString() {
		// Puts the parent's own toString first, so one line shows both the material fields and the
		// sizes.
		return "AttrbuteData{" + super.toString() +
				", shape='" + shape + '\'' +
				", length='" + length + '\'' +
				", width='" + width + '\'' +
				", radius='" + radius + '\'' +
				", shipperRemark='" + shipperRemark + '\'' +
				'}';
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
