/*
 * Stacks card views vertically, each lower card shifted down by a fixed offset and narrowed, and
 * lets the user swipe the top card sideways to send it to the back. add attaches cards only while
 * fewer than showNum are children and queues the rest; a swiped or removed card is replaced from
 * the head of that queue. onInterceptTouchEvent records the down point and claims sideways moves,
 * and onTouch drags the top card while raising the second. The isLayout and isRemoveLayout flags
 * decide whether onLayout does a full stacking pass, nothing, or hands off to restartLayout's
 * animated shift after a removal.
 */
package com.evdanix.specialarea.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 卡片轮播效果
 *
 */
public class NewLoopTagView extends ViewGroup implements View.OnTouchListener {
	/**
	 * Vertical gap between stacked cards in pixels; onMeasure and onLayout use it, and several
	 * animations use the same 60 as a literal.
	 */
	private final int SPACE = 60;// 偏移尺寸
	private View deleteView, topView;
	private int showNum = 2;// 显示卡卡片个数
	private List<View> list = new ArrayList<View>();
	/**
	 * Cleared after each full onLayout pass so that later layout requests don't undo positions set
	 * by dragging; add and clear set it again.
	 */
	private boolean isLayout = true;// 当判断需要执行layout时为true，false则不执行

	private UpdateOnclickListener listener;
	private boolean isRemoveLayout = false;// 执行删除时控制onlayout是否执行
	private int time = 200;// 动画时间
	/**
	 * Touch-down coordinates saved by onInterceptTouchEvent; onTouch measures drag distance
	 * against them.
	 */
	int beforeX = 0, beforeY = 0;
	/**
	 * Bounds of the top card from the last full or animated layout; null until the first layout,
	 * which the touch code checks.
	 */
	private RectF topRectF;

	private RectF beofreRect = new RectF();// 记录初始化时rectF的位置
	private boolean rectfHasEvent = false;// 判断开始位置是否为rectf

	public NewLoopTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public NewLoopTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NewLoopTagView(Context context) {
		super(context);
		init();
	}

	/**
	 * Interpolates linearly from before to after as now runs from 0 to 60; e.g. before 0.85, after
	 * 1.0, now 30 gives 0.85 + 0.5 × 0.15 = 0.925.
	 */
	private float getScale(float before, float after, float now) {
		now = now / 60;
		return before + now * (after - before);
	}

	LayoutTransition mLayoutTransition;

	private void init() {
		// 默认开启ContainerView的AnimationTransition
		mLayoutTransition = new LayoutTransition();
		setLayoutTransition(mLayoutTransition);

		setOnTouchListener(this);
		// The screen width is cached so that a card swiped right can be placed fully off-screen.
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		screenX = width;
	}

	/**
	 * Runs when a fling animation ends: sends the top card to the back of the queue and attaches
	 * the queue head, with both flags set so the next onLayout calls restartLayout instead of
	 * re-stacking at once.
	 */
	private void remove() {

		isLayout = false;
		isRemoveLayout = true;
		// 清除所有的动画
		clearAnimation();

		// 打开child元素的动画开关
		mLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
		mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
		// A 1 ms change animation makes the remaining cards jump rather than slide, leaving the
		// visible motion to restartLayout.
		mLayoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 1);
		// 初始化移除View的动画对象， 使用reflect反射调用动画
		AnimatorSet animator = new AnimatorSet();

		ObjectAnimator animator5 = ObjectAnimator.ofFloat(deleteView, "ScaleY", 0.65f, 0.7f);
		ObjectAnimator animator7 = ObjectAnimator.ofFloat(deleteView, "alpha", 0f, 1f);
		animator.playTogether(animator5,animator7);
		// 将动画设置到布局切换对象里面
		mLayoutTransition.setAnimator(LayoutTransition.APPEARING, animator);
		mLayoutTransition.setDuration(LayoutTransition.APPEARING, time);
		mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
		setLayoutTransition(mLayoutTransition);

		// topView is captured before removal; the APPEARING animator built above is applied by the
		// layout transition to the view attached below.
		deleteView = topView;
		removeView(deleteView);
		// The swiped card goes back at the end of the queue, so every waiting card takes its turn.
		int p = list.size();
		list.add(p, deleteView);
		if (deleteView != null) {
			// With an otherwise empty queue, the card just removed is the head and is re-attached
			// behind the others, so two cards simply trade places.
			addView(list.remove(0), -1);
		}
	}

	private int screenX;

	/**
	 * Springs a card that was not dragged far enough back: it is laid out at left 0 and a
	 * TranslateAnimation slides it from the release offset differ to 0, while the second card
	 * moves from its dragged top match back down to 60.
	 */
	private void reset(final int differ, final int match) {
		topView.layout(0, (int) topRectF.top, (int) topRectF.width(), (int) topRectF.bottom);
		beofreRect.left = 0;
		beofreRect.top = topRectF.top;
		beofreRect.right = topRectF.width();
		beofreRect.bottom = topRectF.bottom;
		TranslateAnimation trans = new TranslateAnimation(Animation.ABSOLUTE, differ, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f);
		trans.setDuration(time);
		topView.startAnimation(trans);
		if (this.getChildCount() >= 2) {
			final View secondView = this.getChildAt(1);
			if (secondView != null) {
				// The null target makes this a plain value animator whose update listener does the
				// layout; the start value simplifies to match.
				ObjectAnimator animation = ObjectAnimator.ofInt(null, "translationY", 60 - (60 - match), 60);
				animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						int v = (Integer) animation.getAnimatedValue();
						secondView.layout(0, v, topView.getMeasuredWidth(), topView.getMeasuredHeight() + v);
						secondView.setPivotX((float) (secondView.getMeasuredWidth() / 2));
						secondView.setPivotX((float) (secondView.getMeasuredWidth() / 2));
						// Width scale follows the offset: at v 60 it is 0.9, the second card's
						// resting scale, and at v 0 it is 1.0.
						secondView.setScaleX((float) (1.0 - (float) v / 60 * 0.1));
					}
				});
				animation.setDuration(time);
				animation.start();
			}
		}
	}

	@SuppressWarnings("unused")
	private void resetFrontView(boolean hasAnim) {

	}

	/**
	 * Lays out every child shifted up by c pixels, c running 0 to 60 during restartLayout: child i
	 * sits at (i+1)*60 - c, so at c 60 the new top card reaches 0 and the next one 60, while
	 * scaleX grows from 0.15 below its resting value. It also refreshes topView, topRectF and
	 * beofreRect.
	 */
	private void resetLayout(int c) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			int width = v.getMeasuredWidth();
			int height = v.getMeasuredHeight();
			float sc = (float) (1 - 0.1 * (i));
			v.setZ((float) (count - i));
			v.setPivotX((float) (width / 2));
			v.setScaleX(getScale((float) (sc - 0.15), sc, c));
			v.setScaleY(1.0f);
			int top = (i + 1) * (60) - c;
			int bottom = top + height;
			v.layout(0, top, width, bottom);
			if (i == 0) {
				// 获取第一个元素view
				topView = v;
				topRectF = new RectF(0, top, width, bottom);
				beofreRect.left = topRectF.left;
				beofreRect.top = topRectF.top;
				beofreRect.right = topRectF.right;
				beofreRect.bottom = topRectF.bottom;
			}
		}
	}

	/**
	 * Null is ignored; a card added directly also requests a full layout pass.
	 */
	public void add(View view) {
		if (view != null) {
			if (getChildCount() < showNum) {
				isLayout = true;
				addView(view);
			} else {
				list.add(view);
			}
		}
	}

	/**
	 * 清除所有
	 */
	public void clear() {
		// Installs a fade-in for cards added later, then drops all cards, queued ones included, so
		// the next layout is a full pass.
		clearAnimation();
		if (topView != null) {
			AnimatorSet animator = new AnimatorSet();
			ObjectAnimator animator7 = ObjectAnimator.ofFloat(topView, "alpha", 0f, 1f);
			animator.playTogether(animator7);
			mLayoutTransition.setAnimator(LayoutTransition.APPEARING, animator);
			mLayoutTransition.setDuration(LayoutTransition.APPEARING, time);
			mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
			setLayoutTransition(mLayoutTransition);
		}
		deleteView = null;
		topView = null;
		isLayout = true;
		isRemoveLayout = false;
		list.clear();
		removeAllViews();

	}

	/**
	 * Holds the down x, then during a drag the horizontal offset from beforeX; its sign picks the
	 * fling direction.
	 */
	int differx;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int x = 0, y = 0;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			viewTopDiff = 0;
			beforeX = (int) ev.getX();
			beforeY = (int) ev.getY();
			differx = (int) ev.getX();

			// A down outside the top card is intercepted, so the card only receives gestures that
			// begin on it. Before the first layout pass topRectF is unset and nothing is intercepted.
			return topRectF != null && !topRectF.contains(beforeX, beforeY);
		case MotionEvent.ACTION_UP:
			return topRectF != null && !topRectF.contains(ev.getX(), ev.getY());
		case MotionEvent.ACTION_MOVE:
			x = (int) ev.getX();
			y = (int) ev.getY();
			// Mostly sideways moves (dx beyond dy plus 10 px, e.g. dx 25 against dy 10) are taken
			// from the children and kept from the parent so the drag reaches onTouch; other moves
			// stay with the children and parent.
			if (Math.abs(x - beforeX) > Math.abs(y - beforeY) + 10) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            } else {
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);

	}

	// 布局子元素
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Skipped when isLayout is false; if a removal is pending it instead starts restartLayout,
		// only once per removal.
		if (!isLayout) {
			if (isRemoveLayout) {
				isRemoveLayout = false;
				restartLayout();
			}
			return;
		} else {
			isLayout = false;
		}

		// Full pass: child 0 at top 0, each next one SPACE lower, drawn behind through lower Z and
		// narrowed by 0.1 per step.
		int count = getChildCount();
		int top = 0;
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			int width = v.getMeasuredWidth();
			int height = v.getMeasuredHeight();
			v.setZ((float) (count - i));
			v.setPivotX((float) (width / 2));
			v.setScaleX((float) (1 - 0.1 * (i)));
			v.setScaleY(1.0f);
			int bottom = top + height;
			v.layout(0, top, width, bottom);
			if (i == 0) {
				topView = v;
				topRectF = new RectF(0, top, width, bottom);
				beofreRect.left = topRectF.left;
				beofreRect.top = topRectF.top;
				beofreRect.right = topRectF.right;
				beofreRect.bottom = topRectF.bottom;
			}

			top += SPACE;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			measureChild(v, widthMeasureSpec, heightMeasureSpec);
			if (i == 0) {
				h = v.getMeasuredHeight();
			}
		}
		// Height is the first card's height plus one SPACE per further card; e.g. 300 px and two
		// cards give 360. With no children it would be -60, hence the clamp to 0.
		int measuredHeight = h + SPACE * (count - 1);
		setMeasuredDimension(w, measuredHeight >= 0 ? measuredHeight : 0);
	}

	/**
	 * The second card's top from the last drag step, kept so reset can animate from it.
	 */
	private int viewTopDiff = 0;

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A swipe needs a card underneath; with one card or none the event is left unhandled.
		if (getChildCount() <= 1)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Dragging only applies when the gesture began on the top card.
			if (topRectF != null && topRectF.contains(beforeX, beforeY)) {
				rectfHasEvent = true;
			} else {
                rectfHasEvent = false;
            }

			if (rectfHasEvent) {
				differx = (int) event.getX() - beforeX;
				if (topView != null && topRectF != null) {

					topView.layout((int) (beofreRect.left + differx), (int) (beofreRect.top), (int) (beofreRect.right + differx),
							(int) (beofreRect.bottom));

					if (this.getChildCount() >= 2) {
						int top = 60;
						// The second card rises by a quarter of the horizontal drag: dx 100 gives
						// top 35 and scaleX about 0.942; past a 240 px drag top would be negative
						// and the second card stays where it was.
						top -= Math.abs(differx) / 4;
						int value = Math.abs(top);
						View secondView = this.getChildAt(1);
						if (secondView != null) {
							if (top >= 0 && value >= 0) {
								viewTopDiff = value;
                                secondView.layout(0, value, secondView.getMeasuredWidth(), value + secondView.getMeasuredHeight());
                                secondView.setPivotX((float) (secondView.getMeasuredWidth() / 2));
                                secondView.setScaleX((float) (1.0 - (float) value / 60 * 0.1));
                            }
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if(!rectfHasEvent)return false;
			int valueDiffx = (int) Math.abs(event.getX());
			int afterX = Math.abs(valueDiffx - beforeX);
			if (topRectF != null) {
				// A release less than half the card width from the down point springs back; a
				// longer one flings the card off the side it was dragged toward.
				if (afterX < topRectF.width() / 2) {
					reset((int) event.getX() - beforeX, viewTopDiff);
					viewTopDiff = 0;
				} else {
					if (topView != null) {
						int left = 0;
						// Leftward flings end one card width past the left edge, rightward ones at
						// the screen width.
						if (differx < 0) {
							left = -topView.getMeasuredWidth();
						} else {
							left = screenX;
						}
						topView.layout(left, (int) topRectF.top, topView.getMeasuredWidth() + left, (int) topRectF.bottom);
						int valuex = (int) event.getX() - beforeX;
						if (differx >= 0) {
							valuex = left - (left - valuex);
						} else {
							valuex = valuex;
						}
						// Animates the left edge from the release offset to the off-screen
						// position, re-laying the card each frame; when it ends, remove() rotates
						// the stack.
						ObjectAnimator animation = ObjectAnimator.ofInt(null, "translationX", valuex, differx < 0 ? -topView.getMeasuredWidth()
								: left);
						animation.addListener(new AnimatorListenerAdapter() {

							@Override
							public void onAnimationEnd(Animator animation) {
								remove();
							}

						});
						animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@SuppressWarnings("deprecation")
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								int left = (Integer) animation.getAnimatedValue();
								topView.layout(left, (int) topRectF.top, topView.getMeasuredWidth() + left, (int) topRectF.bottom);
							}
						});
						animation.setDuration(time);
						animation.start();
					}
				}
			}
			break;
		}

		return true;
	}

	/**
	 * Removes the given card for good, notifies update, then brings in the queue head; both flags
	 * are set so the next onLayout calls restartLayout. A queue head that already has a parent is
	 * passed to removeView instead of being added.
	 */
	public void remove(View view) {
		if (view != null) {

			isRemoveLayout = true;
			isLayout = false;
			removeView(view);
			if (listener != null) {
                listener.update(this);
            }
			if (list.isEmpty()) {
                return;
            }
			View third = list.remove(0);
			if(third!=null){
				if(third.getParent()!=null){
					removeView(third);
				}else{
					clearAnimation();
					if (topView != null) {// 用布局属性动画实现可见卡片切换

						AnimatorSet animator = new AnimatorSet();
						mLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
						mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
						mLayoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 1);
						ObjectAnimator animator5 = ObjectAnimator.ofFloat(topView, "ScaleY", 0.65f, 1f);
						ObjectAnimator animator7 = ObjectAnimator.ofFloat(deleteView, "alpha", 0f, 1f);
						animator.playTogether(animator5,animator7);
						// 将动画设置到布局切换对象里面
						mLayoutTransition.setAnimator(LayoutTransition.APPEARING, animator);
						mLayoutTransition.setDuration(LayoutTransition.APPEARING, time);
						mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
						setLayoutTransition(mLayoutTransition);
					}
					addView(third);
				}
			}
		}
	}

	/**
	 * 重新布局
	 */
	public void restartLayout() {
		// Drives resetLayout from 0 to 60 over time ms, sliding the remaining cards up one slot,
		// and tells the listener how long the change takes.
		topView = this.getChildAt(0);
		ObjectAnimator animation = ObjectAnimator.ofInt(null, "translationX", 0, 60);
		animation.setDuration(time);
		animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int v = (Integer) animation.getAnimatedValue();
				resetLayout(v);
			}
		});
		animation.start();
		if (listener != null) {
			listener.change(this, time);
		}
	}

	public void setListener(UpdateOnclickListener listener) {
		this.listener = listener;
	}

	/**
	 * update is called from remove(View) right after the card is detached, change from
	 * restartLayout with the animation duration.
	 */
	public interface UpdateOnclickListener {

		void update(NewLoopTagView updateAdzuView);

		void change(NewLoopTagView updateAdzuView, int time);
	}

}
