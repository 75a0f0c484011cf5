/*
 * Template for home-page fragments, where the lifecycle methods call abstract hooks in a fixed
 * order. onCreate calls initResources; onCreateView calls initLayout, then initView, then
 * initOpration; and onActivityCreated calls initData. Subclasses also implement updata, xnIsShow
 * and xnNewMag.
 */
package com.evdanix.duiba.kjb_lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类
 *
 */
public abstract class HomePageBaseFragment extends BaseFragment {
	/**
	 * Argument key; when the bundle holds true under it, the flag below becomes true, and
	 * otherwise it stays false.
	 */
	public static final String IS_QIANG_ZHI_DONT_SHOW_XIAO_HUANG_TIAO = "isQiangZhiDontShowXiaoHuangTiao";
	protected boolean isQiangZhiDontShowXiaoHuangTiao = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null){
			isQiangZhiDontShowXiaoHuangTiao = bundle.getBoolean(IS_QIANG_ZHI_DONT_SHOW_XIAO_HUANG_TIAO, false);
		}
		initResources();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		View view=initLayout(inflater);
		initView();
		initOpration();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initData runs before super.onActivityCreated, whereas in onCreate the hook runs after
		// super.
		initData(savedInstanceState);
		super.onActivityCreated(savedInstanceState);

	}

	public abstract View initLayout(LayoutInflater inflater);

	protected abstract void initResources();

	protected abstract void initView();

	protected abstract void initOpration();

	public abstract void initData(Bundle savedInstanceState);

	public abstract void updata();

	public abstract boolean xnIsShow();

	public abstract void xnNewMag();


}
