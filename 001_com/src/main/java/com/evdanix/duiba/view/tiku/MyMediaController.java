/*
 * A MediaController that replaces its built-in progress bar with one inflated from video_seekbar
 * and shows an extra button layout alongside the controller. setAnchorView must run first: it lets
 * the superclass build its views, then uses reflection on MediaController's private mRoot,
 * mProgress and mSeekListener to swap the SeekBar while keeping seek handling. show and hide then
 * add or remove that extra layout in the activity's content frame.
 */
package com.evdanix.duiba.view.tiku;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;

import com.evdanix.duiba.R;

import java.lang.reflect.Field;

/**
 * 视频控制器，替换默认的SeekBar，并随控制器显示/隐藏额外的控件
 */
public class MyMediaController extends MediaController {
    /**
     * Its content frame hosts controlView, which is created in setAnchorView.
     */
    private Activity activity;
    /**
     * 需要隐藏显示的控件
     */
    private View controlView;

    public MyMediaController(Activity activity) {

        super(activity);
        this.activity = activity;
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        controlView = LayoutInflater.from(getContext()).inflate(R.layout.video_button, null);
        //~ 替换SeekBar
        try {
            final SeekBar seekBar = (SeekBar) LayoutInflater.from(getContext()).inflate(R.layout.video_seekbar, null);
            Field field = MediaController.class.getDeclaredField("mRoot");
            field.setAccessible(true);
            ViewGroup mRoot = (ViewGroup) field.get(this);
            ViewGroup seekBarParent = findSeekBarParent(mRoot);
            // Used when no direct SeekBar child is found.
            int indexOfChild = 1;

            for (int i_child = 0; i_child < seekBarParent.getChildCount(); i_child++) {
                if (seekBarParent.getChildAt(i_child) instanceof SeekBar) {
                    indexOfChild = i_child;
                    break;
                }
            }
            // The replacement takes the old bar's slot, with weight 1 so it fills the remaining
            // row width.
            seekBarParent.removeViewAt(indexOfChild);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            lp.weight = 1;
            seekBarParent.addView(seekBar, indexOfChild, lp);
            field = MediaController.class.getDeclaredField("mProgress");
            field.setAccessible(true);
            // Points the superclass's progress field at the new bar, then gives the bar the
            // controller's own seek listener.
            field.set(this, seekBar);
            field = MediaController.class.getDeclaredField("mSeekListener");
            field.setAccessible(true);
            seekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) field.get(this));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
            // Reflection failures are swallowed silently. Other exceptions, such as a null
            // seekBarParent, are only logged, and the controller is left in whatever state was
            // reached.
            e.printStackTrace();
        }
    }

    /**
     * Depth-first search. It returns the parent of a SeekBar found directly among mRoot's
     * children, otherwise the result of searching child ViewGroups, or null.
     */
    private ViewGroup findSeekBarParent(ViewGroup mRoot) {
        ViewGroup rst = null;
        for (int i = 0; i < mRoot.getChildCount(); i++) {
            View child = mRoot.getChildAt(i);
            if (child instanceof SeekBar) {
                rst = (ViewGroup) child.getParent();
                break;
            } else if (child instanceof ViewGroup) {
                rst = findSeekBarParent((ViewGroup) child);
            }
        }
        return rst;
    }

    @Override
    public void show(int timeout) {
        // controlView is removed before it is added because a view that has a parent cannot be
        // added again, and show may run while already shown; re-adding also puts it above the
        // other content.
        super.show(timeout);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(controlView);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(controlView);

    }

    @Override
    public void hide() {
        super.hide();
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(controlView);
    }

}
