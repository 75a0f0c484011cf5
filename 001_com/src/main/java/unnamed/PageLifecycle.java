/*
 * Contract of page setup hooks: a layout id, view lookup and initialisation, data loading before
 * and after the views, listener wiring, and a theme reset.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;

public interface PageLifecycle {
	
	/**
	 *  如果是activity【非fragment】 不需要返回布局id，那么直接返回0
	 */
	@LayoutRes
	int getCreateViewLayoutId();
	
	/**
	 * @param view 如果是activity【非fragment】 不需要返回布局id，那么直接传null
	 */
	void initView(View view, Bundle savedInstanceState);
	
	void findView(View view, Bundle savedInstanceState);
	
	void initDataBeforeView();
	
	void initListener();
	
	void initDataAfterView();

	/**
	 * 重置主题色
	 */
	void resetWindowTheme(Bundle savedInstanceState);
}
