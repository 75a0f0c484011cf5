/*
 * Pull-to-refresh header whose inflated content is resized by the owning list as the user drags,
 * and whose arrow, hint text and progress bar show one of three integer states. setState takes 0,
 * 1 or 2, which show the normal, ready and loading hint strings. setVisiableHeight clamps the
 * requested content height to between zero and 100dp, and getVisiableHeight reports the laid-out
 * height back to the caller. The two rotate animations turn the arrow between its rest pose and
 * its ready pose.
 */
package com.evdanix.duiba.everyday_exercise.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.duiba.everyday_exercise.R;
import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 类描述：每日一练，下拉刷新
 */
public class EveryPracticeHead extends LinearLayout {
	/**
	 * Inflated content view; its layout-params height is the value setVisiableHeight changes, and
	 * it starts collapsed at zero.
	 */
	private LinearLayout contentLayout;
	private TextView hintText;
	private SimpleDraweeView arrowView;
	private ProgressBar progressBar;

	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	private final int rotateDuration = 180;
	/**
	 * Last applied state, initially 0; setState compares against it so that repeating the same
	 * value does nothing.
	 */
	private int state = 0;

	public EveryPracticeHead(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// A height of zero keeps the header invisible until a drag grows it.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.kjb_exe_listview_every, null);
		addView(contentLayout, lp);
		// Pins the content to the header's bottom edge while its height changes.
		setGravity(Gravity.BOTTOM);
		// The child views live inside the inflated content, so they are looked up only after
		// addView has attached it.
		arrowView = (SimpleDraweeView) findViewById(R.id.xlistview_header_arrow1);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview1);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar1);
		// Turns the arrow about its own centre (0.5 of its width and height) from 0 to -180
		// degrees; fillAfter keeps the turned pose once the 180 ms run ends.
		rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		rotateUpAnimation.setDuration(180L);
		rotateUpAnimation.setFillAfter(true);
		// Reverse turn from -180 back to 0, started when the state drops from ready back to
		// normal.
		rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		rotateDownAnimation.setDuration(180L);
		rotateDownAnimation.setFillAfter(true);
	}

	public void setState(int state) {
		// The early return means animations start only on a real change of state.
		if (state == this.state) {
			return;
		}

		// Loading (2) hides the arrow and drops its rotation so the spinner takes its place; every
		// other value shows the arrow and hides the spinner.
		if (state == 2) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case 0:
			// Only a 1 to 0 change turns the arrow back; coming from 2 just clears any leftover
			// rotation, so the arrow reappears unturned.
			if (this.state == 1) {
				arrowView.startAnimation(rotateDownAnimation);
			}
			if (this.state == 2) {
				arrowView.clearAnimation();
			}
			hintText.setText(R.string.kjb_lib_xlistview_header_hint_normal);
			break;
		case 1:
			if (this.state != 1) {
				// Clears any running turn before the upward one starts, so the two animations do
				// not overlap.
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUpAnimation);
				hintText.setText(R.string.kjb_lib_xlistview_header_hint_ready);
			}
			break;
		case 2:
			hintText.setText(R.string.kjb_lib_xlistview_header_hint_loading);
			break;
		default:
		}

		this.state = state;
	}

	public void setVisiableHeight(int height) {
		// Negative results from a drag become 0, and anything above 100dp is cut to 100dp; for
		// example, if dip2px gives 300 for 100dp, a request of 450 is stored as 300.
		if (height < 0) {
			height = 0;
		}
		if((height > AppInfoUtils.dip2px(getContext(),
				100.0F))){
			height = AppInfoUtils.dip2px(getContext(),
					100.0F);
		}
		// Changing the existing params and setting them back triggers a relayout at the new
		// height.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		lp.height = height;
		contentLayout.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Returns the measured height from the last layout pass, so it can lag behind a height
		// that was just requested.
		return contentLayout.getHeight();
	}
}
