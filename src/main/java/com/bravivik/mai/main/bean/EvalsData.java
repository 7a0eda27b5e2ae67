/*
 * Describes one evaluation entry with an id, a type and type name, display text, point and seq
 * values, two icon strings, timestamps held as doubles, and a nested list of EvalsLabelData
 * children. It is Parcelable: writeToParcel flattens the children first and then the scalars, and
 * the Parcel constructor rebuilds them in the same order through EvalsLabelData.CREATOR.
 * EvalsSendData carries lists of these objects through the same mechanism.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvalsData implements Parcelable {
	private List<EvalsLabelData> children;
	/**
	 * Times are kept as double rather than long or String, so a numeric value comes back unchanged
	 * through the parcel. In toString, though, a millisecond count such as 1600000000000 prints as
	 * 1.6E12.
	 */
	private double createTime;
	private String display;
	private int id;
	private int point;
	private int seq;
	private String type;
	private String typeName;
	private double updateTime;
	private String iconCheck;
	private String iconNoCheck;

	@Override
	public String toString() {
		return "EvalsData{" +
				"children=" + children +
				", createTime=" + createTime +
				", display='" + display + '\'' +
				", id=" + id +
				", point=" + point +
				", seq=" + seq +
				", type='" + type + '\'' +
				", typeName='" + typeName + '\'' +
				", updateTime=" + updateTime +
				", iconCheck='" + iconCheck + '\'' +
				", iconNoCheck='" + iconNoCheck + '\'' +
				'}';
	}

	public List<EvalsLabelData> getChildren() {
		return children;
	}

	public void setChildren(List<EvalsLabelData> children) {
		this.children = children;
	}

	public double getCreateTime() {
		return createTime;
	}

	public void setCreateTime(double createTime) {
		this.createTime = createTime;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public double getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(double updateTime) {
		this.updateTime = updateTime;
	}

	public String getIconCheck() {
		return iconCheck;
	}

	public void setIconCheck(String iconCheck) {
		this.iconCheck = iconCheck;
	}

	public String getIconNoCheck() {
		return iconNoCheck;
	}

	public void setIconNoCheck(String iconNoCheck) {
		this.iconNoCheck = iconNoCheck;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The children list goes first. writeTypedList writes a length (-1 for a null list) followed
	 * by each element's own writeToParcel output. The constructor's createTypedArrayList turns -1
	 * back into null, so a null list survives as null while an empty list comes back empty.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.children);
		dest.writeDouble(this.createTime);
		dest.writeString(this.display);
		dest.writeInt(this.id);
		dest.writeInt(this.point);
		dest.writeInt(this.seq);
		dest.writeString(this.type);
		dest.writeString(this.typeName);
		dest.writeDouble(this.updateTime);
		dest.writeString(this.iconCheck);
		dest.writeString(this.iconNoCheck);
	}

	public EvalsData() {
	}

	/**
	 * Reads must mirror writeToParcel: list, double, string, three ints, two strings, double, two
	 * strings. A mismatch anywhere misaligns every field after it.
	 */
	protected EvalsData(Parcel in) {
		this.children = in.createTypedArrayList(EvalsLabelData.CREATOR);
		this.createTime = in.readDouble();
		this.display = in.readString();
		this.id = in.readInt();
		this.point = in.readInt();
		this.seq = in.readInt();
		this.type = in.readString();
		this.typeName = in.readString();
		this.updateTime = in.readDouble();
		this.iconCheck = in.readString();
		this.iconNoCheck = in.readString();
	}

	public static final Parcelable.Creator<EvalsData> CREATOR = new Parcelable.Creator<EvalsData>() {
		@Override
		public EvalsData createFromParcel(Parcel source) {
			return new EvalsData(source);
		}

		@Override
		public EvalsData[] newArray(int size) {
			return new EvalsData[size];
		}
	};
}
