package com.evdanix.r_zhibo.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the live-show pages: onCreate runs the subclass's hooks in order. initParams sets the
 * content view, initView reads the intent and the page's address, initListener finds the views,
 * initEvents sets their listeners, loadData loads the page. The page is the click listener of its
 * own views.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initParams();
		initView();
		initListener();
		initEvents();
		loadData();
	}

	public abstract void initParams();

	public abstract void initView();

	public abstract void initListener();

	public abstract void initEvents();

	public abstract void loadData();
}
