/*
 * Shows video in a TextureView that sizes itself to the video's aspect ratio. setVideoSize()
 * records the frame size and requests a new layout only when the size changes. onMeasure() then
 * fits that ratio into the parent's constraints, swapping the constraints when the view is rotated
 * by 90 or 270 degrees. Until a size is known, the default measurement is used.
 */
package com.bokecc.stream.ali;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

public class ResizeTextureView extends TextureView {
    private static final String TAG = "ResizeTextureView";
    /**
     * Both are zero until setVideoSize() is called, and onMeasure() scales only when both are
     * positive.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    public ResizeTextureView(Context context) {
        super(context);
    }

    public ResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     * @see android.view.View#measure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 没有视频大小的信息时，先按默认方式测量
        if (mVideoWidth == 0 || mVideoHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // At 90 or 270 degrees the width and height specs are swapped, so the ratio is fitted to
        // the rotated frame.
        if (getRotation() == 90 || getRotation() == 270) {
            int testX = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = testX;
        }
        int width = getDefaultSize(widthMeasureSpec, widthMeasureSpec);
        int height = getDefaultSize(heightMeasureSpec, heightMeasureSpec);
        // 有视频大小时按视频宽高比计算
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {

                // Comparing cross products avoids division. For a 1920x1080 video in a 1080x1920
                // view, 3686400 > 1166400, so height becomes 1166400/1920 = 607 and width stays
                // 1080.
                int widthFactor = mVideoWidth * height;
                int heightFactor = width * mVideoHeight;

                // 只要判断是否需要重新缩放计算
                if (widthFactor < heightFactor) {
                    width = widthFactor / mVideoHeight;
                } else if (widthFactor > heightFactor) {
                    height = heightFactor / mVideoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // An exact width fixes the height by the ratio. An AT_MOST height only caps the
                // result, so a larger computed height leaves the spec size in place.
                int newHeight = width * mVideoHeight / mVideoWidth;
                if (heightSpecMode != MeasureSpec.AT_MOST || newHeight <= height) {
                    height = newHeight;
                }

            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                int newWidth = height * mVideoWidth / mVideoHeight;
                if (widthSpecMode != MeasureSpec.AT_MOST || newWidth <= width) {
                    width = newWidth;
                }
            } else {
                int videoWidth = mVideoWidth;
                int videoHeight = mVideoHeight;

                // The size shrinks to fit the AT_MOST bounds, height first and then width from the
                // original size: 1920x1080 in 1000x1000 becomes 1777x1000, then 1000x562.
                if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > height) {
                    videoWidth = videoWidth * height / videoHeight;
                    videoHeight = height;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && videoWidth > width) {
                    videoHeight = mVideoHeight * width / mVideoWidth;
                    videoWidth = width;
                }
                width = videoWidth;
                height = videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoSize(int width, int height) {
        // An unchanged size skips requestLayout(), so repeated calls with the same size cause no
        // new measurement.
        if (mVideoWidth != width || mVideoHeight != height) {
            mVideoWidth = width;
            mVideoHeight = height;
            Log.i(TAG, "setVideoSize: width:" + width + " height:" + height);
            requestLayout();
        }
    }

}
