/*
 * Carries a service key, student name, key type, robot id, reception mode and class name, and can
 * be passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order. CREATOR is what the platform uses to rebuild instances from a
 * Parcel.
 */
package com.evdanix.ai_class.frame;

import android.os.Parcel;
import android.os.Parcelable;

public class SobotBean implements Parcelable {
    private int hasService;
    private String serviceKey;//服务key
    private String userStudentName;
    private String keyType;
    private String robotId;
    private int receptionMode;
    private String className;

    public int getHasService() {
        return hasService;
    }

    public void setHasService(int hasService) {
        this.hasService = hasService;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getUserStudentName() {
        return userStudentName;
    }

    public void setUserStudentName(String userStudentName) {
        this.userStudentName = userStudentName;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getRobotId() {
        return robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public int getReceptionMode() {
        return receptionMode;
    }

    public void setReceptionMode(int receptionMode) {
        this.receptionMode = receptionMode;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is hasService, serviceKey, userStudentName, keyType, robotId, receptionMode,
        // className. The Parcel constructor reads in exactly this order, so adding or moving a
        // field means changing both places together.
        dest.writeInt(this.hasService);
        dest.writeString(this.serviceKey);
        dest.writeString(this.userStudentName);
        dest.writeString(this.keyType);
        dest.writeString(this.robotId);
        dest.writeInt(this.receptionMode);
        dest.writeString(this.className);
    }

    /**
     * This no-argument constructor has to be written out, because declaring the Parcel constructor
     * removes Java's default one.
     */
    public SobotBean() {
    }

    /**
     * Reads values back by position. A read that falls out of step with writeToParcel would put
     * string data into an int field or shift every later value.
     */
    protected SobotBean(Parcel in) {
        this.hasService = in.readInt();
        this.serviceKey = in.readString();
        this.userStudentName = in.readString();
        this.keyType = in.readString();
        this.robotId = in.readString();
        this.receptionMode = in.readInt();
        this.className = in.readString();
    }

    /**
     * The field must be public, static and named CREATOR for the Parcelable mechanism to find it.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<SobotBean> CREATOR = new Creator<SobotBean>() {
        @Override
        public SobotBean createFromParcel(Parcel source) {
            return new SobotBean(source);
        }

        @Override
        public SobotBean[] newArray(int size) {
            return new SobotBean[size];
        }
    };

    @Override
    public String toString() {
        return "SobotBean{" +
                "hasService=" + hasService +
                ", serviceKey='" + serviceKey + '\'' +
                ", userStudentName='" + userStudentName + '\'' +
                ", keyType='" + keyType + '\'' +
                ", robotId='" + robotId + '\'' +
                ", receptionMode=" + receptionMode +
                ", className='" + className + '\'' +
                '}';
    }
}
