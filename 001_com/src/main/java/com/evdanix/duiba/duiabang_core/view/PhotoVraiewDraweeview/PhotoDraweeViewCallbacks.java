/*
 * Holds the listener that PhotoDraweeView calls when the photo is tapped once.
 */
package com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview;

/**
 * PhotoDraweeView 的回调。
 */
public class PhotoDraweeViewCallbacks {

    /**
     * 单击图片
     */
    public interface OneClickListener {
        void onOneClick();
    }
}
