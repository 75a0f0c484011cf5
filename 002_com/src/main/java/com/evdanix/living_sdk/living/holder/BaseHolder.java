/*
 * Base for list item holders: the constructor builds the row view and tags it with the holder, and
 * setData stores the item, its position and the row count, then asks the subclass to redraw.
 */
package com.evdanix.living_sdk.living.holder;

import android.app.Activity;
import android.view.View;

/**
 * 列表项Holder基类
 *
 * @param <T>
 */
public abstract class BaseHolder<T> {
	public T mData;

	public int p;
	public int total;
	public T otherData;
	
	private View view;
	public BaseHolder(Activity context) {
		// initView runs inside this constructor, before subclass field initializers and
		// constructor bodies, so it must use its parameter, and fields it sets must have no
		// initializers.
		view = initView(context);
		// 将当前对象绑定到view节点
		view.setTag(this);
	}

	/**
	 * 将数据接收进holder,并且刷新view
	 * @param t
	 * @param other
	 */
	public void setData(T t, int total, int position, T other) {

		mData=t;
		this.p = position;
		this.total = total;
		otherData = other;
		refreshView();
	}

	/** 「Get」 */
	public T getData(){
		return mData;
	}

	public int getP() {
		return p;
	}
	public int getTotal() {
		return total;
	}
	public T getOtherData() {
		return otherData;
	}

	/** 「Get」 */
	public View getRootView(){
		return view;
	}

	/**
	 * 初始化布局
	 * @param context
	 * @return
	 */
	public abstract View initView(Activity context);

	/**
	 * 根据数据刷新的view
	 */
	public abstract void refreshView();

}
