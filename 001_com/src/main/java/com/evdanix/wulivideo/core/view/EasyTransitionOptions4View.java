/*
 * Records each given view's id, screen location and size into parcelable ViewAttrs, anchored to a
 * parent view instead of an activity. Callers create it with makeTransitionOptions, call update
 * after layout, then read getParentView and getAttrs. FullScreenVideoView stores lists of these
 * ViewAttrs.
 */
package com.evdanix.wulivideo.core.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public class EasyTransitionOptions4View {

    private View parentView;
    private View[] views;

    private ArrayList<ViewAttrs> attrs;

    public EasyTransitionOptions4View(View parentView, View[] views) {
        this.parentView = parentView;
        this.views = views;
    }

    /**
     * 构建入场参数
     */
    public static EasyTransitionOptions4View makeTransitionOptions(View parentView, View... views) {
        return new EasyTransitionOptions4View(parentView, views);
    }

    /**
     * 获取views的信息
     */
    public void update() {
        // A null array skips the capture, so attrs stays null if update never ran. An empty
        // varargs call gives an empty list instead.
        if (views == null) return;

        // The list is rebuilt on every call. Sizes are 0 for views that have not been measured
        // yet.
        attrs = new ArrayList<>();
        for (View view : views) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // For example, a 300x150 view whose top-left is at (0, 420) on screen is stored as
            // ViewAttrs(id, 0f, 420f, 300f, 150f).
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
            // The Parcel constructor below must read the int and the four floats in this same
            // order.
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

    public View getParentView() {
        return parentView;
    }

    public ArrayList<ViewAttrs> getAttrs() {
        return attrs;
    }
}
