/*
 * Carries eight optional string values that can travel through an Android Parcel, for example
 * inside an Intent or Bundle. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. The two lists must stay aligned: adding,
 * removing or reordering a field in one and not the other shifts every later value into the wrong
 * field. Parcel.writeString and readString carry null strings as null.
 */
package com.evdanix.tool_core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Sort implements Parcelable {

    private String bb;
    private String sp;
    private String tk;
    private String dy;
    private String gkt;
    private String mock;
    private String tw;
    private String jy;

    /**
     * Reads strings in the order writeToParcel wrote them; for example, the third string read goes
     * to tk because tk is the third one written.
     */
    protected Sort(Parcel in) {
        bb = in.readString();
        sp = in.readString();
        tk = in.readString();
        dy = in.readString();
        gkt = in.readString();
        mock = in.readString();
        tw = in.readString();
        jy = in.readString();
    }

    /**
     * Creates an empty instance whose fields stay null until the setters fill them.
     */
    public Sort() {

    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<Sort> CREATOR = new Creator<Sort>() {
        @Override
        public Sort createFromParcel(Parcel in) {
            return new Sort(in);
        }

        @Override
        public Sort[] newArray(int size) {
            return new Sort[size];
        }
    };

    public String getBb() {
        return bb;
    }

    public String getDy() {
        return dy;
    }

    public String getGkt() {
        return gkt;
    }

    public String getJy() {
        return jy;
    }

    public String getMock() {
        return mock;
    }

    public String getSp() {
        return sp;
    }

    public String getTk() {
        return tk;
    }

    public String getTw() {
        return tw;
    }

    public void setBb(String bb) {
        this.bb = bb;
    }

    public void setDy(String dy) {
        this.dy = dy;
    }

    public void setGkt(String gkt) {
        this.gkt = gkt;
    }

    public void setJy(String jy) {
        this.jy = jy;
    }

    public void setMock(String mock) {
        this.mock = mock;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    public void setTw(String tw) {
        this.tw = tw;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bb);
        dest.writeString(sp);
        dest.writeString(tk);
        dest.writeString(dy);
        dest.writeString(gkt);
        dest.writeString(mock);
        dest.writeString(tw);
        dest.writeString(jy);
    }
}
