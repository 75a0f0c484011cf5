/*
 * Carries one dice-roll record, a roll count plus a list of per-user point entries, so it can be
 * passed between Android components as a Parcelable. writeToParcel writes rollCount and then the
 * list, and the Parcel constructor reads them back in that same order, so the two must be edited
 * together. CREATOR rebuilds instances through that constructor unless the patch proxy returns a
 * result first.
 */
package com.bokecc.sskt.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CCRollDicePointRecodBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parcel uses this to rebuild the bean. When the proxy reports isSupported, its result is cast
     * and returned as is, and the Parcel constructor is not run.
     */
    public static final Parcelable.Creator<CCRollDicePointRecodBean> CREATOR = new Creator<CCRollDicePointRecodBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CCRollDicePointRecodBean createFromParcel(Parcel source) {
            // Robust hot-patch hook: a patch may supply the result instead
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 672, new Class[]{Parcel.class}, CCRollDicePointRecodBean.class);
            return proxy.isSupported ? (CCRollDicePointRecodBean) proxy.result : new CCRollDicePointRecodBean(source);
        }

        // Returns an array of the given size whose slots are all null.
        public CCRollDicePointRecodBean[] newArray(int size) {
            return new CCRollDicePointRecodBean[size];
        }
    };
    public int rollCount;
    public List<UserDicePoint> diceRecords;


    /**
     * Starts with an empty list rather than null, so callers can add records at once.
     */
    public CCRollDicePointRecodBean() {
        this.diceRecords = new ArrayList();
    }

    /**
     * Creates its own empty list first because readList appends into an existing list and needs a
     * non-null target.
     */
    public CCRollDicePointRecodBean(Parcel in) {
        this.diceRecords = new ArrayList();
        this.rollCount = in.readInt();
        in.readList(this.diceRecords, UserDicePoint.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Robust hot-patch hook: skip the default body when a patch handled it
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 671, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeInt(this.rollCount);
            // writeList can only handle elements the Parcel knows how to write. UserDicePoint is
            // Serializable, so each element is written as a serialized value.
            dest.writeList(this.diceRecords);
        }

    }

    /**
     * Per-user entry in diceRecords. It is Serializable so writeList can store it, and its fields
     * stay null or 0 until the setters run.
     */
    public static class UserDicePoint implements java.io.Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String userId;
        private String userName;
        private int dicePoint;

        public UserDicePoint() {
        }

        public String getUserId() {
            return this.userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return this.userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getDicePoint() {
            return this.dicePoint;
        }

        public void setDicePoint(int dicePoint) {
            this.dicePoint = dicePoint;
        }
    }
}
