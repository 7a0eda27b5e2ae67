/*
 * Holds one step of a logistics trail: identifiers, a timestamp and display text. It is a
 * Parcelable, so the step can travel between Android components. writeToParcel emits 8 values, 7
 * strings and one double, and the protected Parcel constructor reads them back in the same
 * sequence. CREATOR is the entry point the platform uses to call that constructor.
 */
package com.bravivik.mai.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LogisticDetailsInfo implements Parcelable {

    private String forkId;
    /**
     * The timestamp is kept as a double. Any whole millisecond count below 2^53 is stored exactly,
     * so it survives writeDouble and readDouble without loss.
     */
    private double operatorTime;
    private String forkLastStatus;
    private String operatorId;
    private String taskId;
    private String orderId;
    private String displayStatus;
    private String displayContent;

    @Override
    public String toString() {
        // operatorTime is appended through Double.toString. A value of 1500000000000 therefore
        // prints as 1.5E12, not as a plain integer. Null strings appear as 'null'.
        return "LogisticDetailsInfo{" +
                "forkId='" + forkId + '\'' +
                ", operatorTime=" + operatorTime +
                ", forkLastStatus='" + forkLastStatus + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", displayStatus='" + displayStatus + '\'' +
                ", displayContent='" + displayContent + '\'' +
                '}';
    }

    public String getForkId() {
        return forkId;
    }

    public void setForkId(String forkId) {
        this.forkId = forkId;
    }

    public double getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(double operatorTime) {
        this.operatorTime = operatorTime;
    }

    public String getForkLastStatus() {
        return forkLastStatus;
    }

    public void setForkLastStatus(String forkLastStatus) {
        this.forkLastStatus = forkLastStatus;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and a double are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.forkId);
        dest.writeDouble(this.operatorTime);
        dest.writeString(this.forkLastStatus);
        dest.writeString(this.operatorId);
        dest.writeString(this.taskId);
        dest.writeString(this.orderId);
        dest.writeString(this.displayStatus);
        dest.writeString(this.displayContent);
    }

    /**
     * Strings start null and operatorTime starts at 0.0.
     */
    public LogisticDetailsInfo() {
    }

    /**
     * Reads must follow writeToParcel exactly; adding a field means inserting the same call at the
     * same position in both methods.
     */
    protected LogisticDetailsInfo(Parcel in) {
        this.forkId = in.readString();
        this.operatorTime = in.readDouble();
        this.forkLastStatus = in.readString();
        this.operatorId = in.readString();
        this.taskId = in.readString();
        this.orderId = in.readString();
        this.displayStatus = in.readString();
        this.displayContent = in.readString();
    }

    /**
     * Must keep the exact name CREATOR for the platform to find it when unparcelling.
     */
    public static final Creator<LogisticDetailsInfo> CREATOR = new Creator<LogisticDetailsInfo>() {
        @Override
        public LogisticDetailsInfo createFromParcel(Parcel source) {
            return new LogisticDetailsInfo(source);
        }

        @Override
        public LogisticDetailsInfo[] newArray(int size) {
            return new LogisticDetailsInfo[size];
        }
    };
}
