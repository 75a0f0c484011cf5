/*
 * Captures where a set of views sits on screen inside an activity, so the positions can be passed
 * on as parcelable records for a transition. A caller builds an instance with
 * makeTransitionOptions, calls update once the views are laid out, then reads the activity and the
 * records through the getters. getAttrs returns null until update has run with a non-null array.
 */
package com.evdanix.wulivideo.core.view;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public class EasyTransitionOptions {

    private Activity activity;
    private View[] views;

    private ArrayList<ViewAttrs> attrs;

    public EasyTransitionOptions(Activity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    /**
     * 构建入场参数
     */
    public static EasyTransitionOptions makeTransitionOptions(Activity activity, View... views) {
        return new EasyTransitionOptions(activity, views);
    }

    /**
     * 获取views的信息
     */
    public void update() {
        // A null array leaves attrs as it was. A varargs call with no views passes an empty array
        // instead, which yields an empty list.
        if (views == null) return;

        // Each call builds a new list, so the records reflect positions at the latest call. Views
        // not yet measured report a width and height of 0.
        attrs = new ArrayList<>();
        for (View view : views) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // Screen coordinates arrive as ints and are widened to float. For example, a 200x100
            // view at (40, 300) becomes ViewAttrs(id, 40f, 300f, 200f, 100f).
            attrs.add(new ViewAttrs(view.getId(),location[0], location[1], view.getWidth(), view.getHeight()));
        }
    }


    public static class ViewAttrs implements Parcelable {
        public int viewId;
        public float x;
        public float y;
        public float width;
        public float height;

        public ViewAttrs(int viewId,float x, float y, float width, float height) {
            this.viewId=viewId;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the int id, then x, y, width and height. The Parcel constructor
            // reads them back in exactly this order, so the two must change together.
            dest.writeInt(this.viewId);
            dest.writeFloat(this.x);
            dest.writeFloat(this.y);
            dest.writeFloat(this.width);
            dest.writeFloat(this.height);
        }

        protected ViewAttrs(Parcel in) {
            this.viewId = in.readInt();

            this.x = in.readFloat();
            this.y = in.readFloat();
            this.width = in.readFloat();
            this.height = in.readFloat();
        }

        public static final Creator<ViewAttrs> CREATOR = new Creator<ViewAttrs>() {
            @Override
            public ViewAttrs createFromParcel(Parcel source) {
                return new ViewAttrs(source);
            }

            @Override
            public ViewAttrs[] newArray(int size) {
                return new ViewAttrs[size];
            }
        };
    }

    public Activity getActivity() {
        return activity;
    }

    public ArrayList<ViewAttrs> getAttrs() {
        return attrs;
    }
}
