/*
 * A draggable floating window that inflates a layout holding a small content group and a close
 * button. It follows the finger while dragged and clamps its position to the screen. A short tap
 * toggles the close button; showing the button, or attaching the view, starts a ten-second
 * TimeCount whose finish (itsTimeToDo) hides the button again. Clicking close hides the first
 * child and the window, then calls resOtherInterface.fromPPT(). Only the two-argument constructor
 * sets activity and inflates the layout.
 */
package com.evdanix.living_sdk.living.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.util.TimeCount;

/**
 * 可拖动的小窗口
 * 
 */
public class CustomGSPPT extends RelativeLayout implements View.OnTouchListener,
		TimeCount.onTimeListener {
	public double videoProportion = 9.0;
	public static final int UPDATE_FROM_PORTRAIT = 1;
	public static final int UPDATE_FROM_LANDSCAPE = 2;
	Activity activity;
	private CustomGSSmallGroup gsviewgroup_small;
	private ImageView closeSmallWindowView;
	/**
	 * The raw touch point and the view position recorded at ACTION_DOWN; each move is computed as
	 * an offset from these.
	 */
	private int DownX;
	private int DownY;
	private int xPoint;
	private int yPoint;

	private TimeCount timeCount;

	private int initWidth;
	private int initHeight;
	/**
	 * In portrait, subtracted from the bottom limit when PAGERSTATUE is not UPDATE_FROM_LANDSCAPE.
	 */
	private int chatGroupHeight;
	private int PAGERSTATUE;
	/**
	 * In portrait, the smallest y the window may take; it is also the base y used by reset().
	 */
	private int limitHeight;
	public CustomGSPPT(Context context) {
		super(context);
	}

	public CustomGSPPT(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomGSPPT(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast requires an Activity context; any other context type throws ClassCastException.
		this.activity = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.duia_living_layout_pptview, this);
		gsviewgroup_small = (CustomGSSmallGroup) findViewById(R.id.gsviewgroup_small);
		closeSmallWindowView = (ImageView) findViewById(R.id.view_close_small_window);
		closeSmallWindowView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (gsviewgroup_small.getChildAt(0) != null
								) {
							gsviewgroup_small.getChildAt(0).setVisibility(
									View.GONE);
						}
						setVisibility(View.GONE);
						// setResOtherInterface must have been called before a click reaches here,
						// because the listener is used without a null check.
						resOtherInterface.fromPPT();
					}
				});
			}
		});
		setOnTouchListener(this);
	}


	public ImageView getCloseSmallWindowView() {
		return closeSmallWindowView;
	}

	/**
	 * @param chatGroupHeight
	 *            the chatGroupHeight to set
	 */
	public void setChatGroupHeight(int chatGroupHeight) {
		this.chatGroupHeight = chatGroupHeight;
	}


	public void setLimitHeight(int limitHeight){
		Configuration cf = activity.getResources().getConfiguration();
		if (cf.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Zero values and calls made in landscape are ignored, so the last portrait value is
			// kept.
			if(limitHeight != 0){
				this.limitHeight = limitHeight;
			}
		}
	}
	public int getLimitHeight(){
		return limitHeight;
	}

	public CustomGSSmallGroup getGsviewgroup_small() {
		return gsviewgroup_small;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			DownX = (int) event.getRawX();
			DownY = (int) event.getRawY();
			xPoint = (int) this.getX();
			yPoint = (int) this.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The new position is the touch-down position plus the finger's raw travel. For
			// example, a touch at raw (100,300) with the view at (50,200), moved to (130,320),
			// gives (80,220).
			int nowX = (int) (event.getRawX() - DownX + xPoint);
			int nowY = (int) (event.getRawY() - DownY + yPoint);
			// v is passed as a non-null view, which selects the clamping branch.
			smallWindowXYUtils((int)(nowX), nowY, v);
			Log.e("CustomGSPPT", "UI:onTouch>>>>>>>> v>>>" + nowX
					+ "...v.getHeight..." + nowY);
			break;
		case MotionEvent.ACTION_UP:
			int upX = (int) event.getRawX();
			int upY = (int) event.getRawY();
			// A move of more than 20 px on either axis counts as a drag and leaves the close
			// button as it is; a smaller move is a tap that toggles the button.
			if (Math.abs(upX - DownX) > 20 || Math.abs(upY - DownY) > 20) {
				break;
			} else if (closeSmallWindowView.getVisibility() == View.VISIBLE) {
				closeSmallWindowView.setVisibility(View.GONE);
			} else {
				closeSmallWindowView.setVisibility(View.VISIBLE);
				// 开启计时器，控制小班返回按钮消失
				if (timeCount != null) {
					// The old timer is cancelled before a new one starts, so only the latest timer
					// hides the button.
					timeCount.cancel();
				}
				countHiden(TimeCount.TIME_TYPE_1);
			}
			break;
		}	
		// Returning true consumes the whole gesture, so MOVE and UP events keep arriving.
		return true;
	}

	/**
	 * 规范小窗口在界面中的坐标
	 * 
	 * @param x
	 * @param y
	 * @param view
	 *            为null时直接设置本组件坐标，否则限制范围后设置view的坐标
	 */
	public void smallWindowXYUtils(int x, int y, View view) {
		// A null view skips all clamping. In landscape, for the two device brands checked through
		// Build.BRAND, x is replaced by getDpi(activity, 0) less this view's width.
		if (view == null) {
			int or = getResources().getConfiguration().orientation;
			if (or == Configuration.ORIENTATION_LANDSCAPE) {
				if (Build.BRAND.equalsIgnoreCase("Meizu")||Build.BRAND.equalsIgnoreCase("oppo")) {
					x = LivingUtils.getDpi(activity, 0) - getWidth();
				}
			}

			Log.e("CustomGSPPT", "UI:smallWindowXYUtils>>>setX==" + x
					+ "===setY==" + y);
			setX(x);
			setY(y);
		} else {
			// x is kept within 0 to (display width - view width). For example, a display width of
			// 1080 and a view width of 300 keep x within 0..780.
			if (x <= 0) {
				x = 0;
			}
			if (y <= 0) {
				y = 0;
			}
			if (x >= activity.getWindowManager().getDefaultDisplay().getWidth()
					- getWidth()) {
				x = (int) Math.ceil(activity.getWindowManager()
						.getDefaultDisplay().getWidth()
						- getWidth());
			}
			
			
				int or = getResources().getConfiguration().orientation;
			// In landscape the bottom limit is display height minus view height, and y is not
			// raised to limitHeight. In portrait the status bar height is also subtracted, and
			// chatGroupHeight too unless PAGERSTATUE is UPDATE_FROM_LANDSCAPE. For example, 1920 -
			// 400 - 60 - 500 gives a maximum y of 960.
			if(or==Configuration.ORIENTATION_LANDSCAPE){
				if (y >= activity.getWindowManager().getDefaultDisplay()
						.getHeight()
						- getHeight( )
						) {
					y = (int) Math.ceil(activity.getWindowManager()
							.getDefaultDisplay().getHeight()
							- getHeight());
				}
			}else
			if (PAGERSTATUE != UPDATE_FROM_LANDSCAPE) {
				// The limitHeight floor is applied before the bottom limit, so if limitHeight
				// exceeds that limit, the bottom limit wins.
				if (y < limitHeight) {
					y = limitHeight;
				}
				if (y >= activity.getWindowManager().getDefaultDisplay()
						.getHeight()
						- getHeight() - LivingUtils.getStatusHeight(getContext()) - chatGroupHeight) {
					y = (int) Math.ceil(activity.getWindowManager()
							.getDefaultDisplay().getHeight()
							- getHeight() - LivingUtils.getStatusHeight(getContext()) - chatGroupHeight);
				}
			} else {
				if (y < limitHeight) {
					y = limitHeight;
				}
				if (y >= activity.getWindowManager().getDefaultDisplay()
						.getHeight()
						- getHeight() - LivingUtils.getStatusHeight(getContext())) {
					y = (int) Math.ceil(activity.getWindowManager()
							.getDefaultDisplay().getHeight()
							- getHeight() - LivingUtils.getStatusHeight(getContext()));
				}
			}
			view.setX(x);
			view.setY(y);
			Log.e("CustomGSPPT", "UI:smallWindowXYUtils>>111>" + "setx==" + x + "setY:"
					+ y);
		}
	}

	/**
	 * 把小窗口移到屏幕右侧，纵坐标为限制高度加上偏移量
	 * 
	 * @param status
	 *            纵向偏移量
	 */
	public void reset(int status) {
		// x aligns the right edge with the display's right edge, and y is limitHeight plus status.
		// Both are passed with a null view, so no clamping is applied.
		int x = activity.getWindowManager().getDefaultDisplay().getWidth()- getWidth();
		int y = limitHeight + status;
		smallWindowXYUtils(x, y, null);
	}
	public DuiaControlResOtherInterface resOtherInterface;
	public interface DuiaControlResOtherInterface{
		void fromPPT();
	}
	public void setResOtherInterface(DuiaControlResOtherInterface resOtherInterface) {
		this.resOtherInterface = resOtherInterface;
	}

	@Override
	public void itsTimeToDo(int timeType) {
		// Runs when the countdown finishes. timeType is not used, and timeCount is cleared so that
		// a later tap does not cancel a finished timer.
		if (closeSmallWindowView.getVisibility() == View.VISIBLE) {
			closeSmallWindowView.setVisibility(View.GONE);
		}
		timeCount = null;
	}

	/**
	 * 当组件被添加到窗口上时，开启小班返回键消失倒计时
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach starts a new countdown without cancelling an earlier one.
		countHiden(TimeCount.TIME_TYPE_1);
	}

	/**
	 * 创建计时器控制小班返回键的消失
	 * 
	 * @param time
	 *            计时类型
	 */
	private void countHiden(int time) {
		// Ten seconds in all, with one-second ticks; no intervalCall is set, so the ticks do
		// nothing.
		timeCount = new TimeCount(10 * 1000, 1000);
		timeCount.setOnTimeFinish(this, time);
		timeCount.start();
	}
	/**
	 * 当组件从窗口上拔出时，刷新组件
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		invalidate();
	}

	/**
	 * 重置小窗口布局参数
	 */
	public void resetLayoutParam(int w, int h){
		// Changes the existing LayoutParams in place. getLayoutParams() is null until the view has
		// a parent, and the new size shows at the next layout pass.
		getLayoutParams().width = w;
		getLayoutParams().height = h;
	}
}
