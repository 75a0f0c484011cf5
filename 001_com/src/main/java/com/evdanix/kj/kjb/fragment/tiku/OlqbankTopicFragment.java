/*
 * Shows the topic papers for the argument subject in a grid, with a click listener bound to the
 * same paper list. After a pause, the fragment reloads the list on its next resume.
 */
package com.evdanix.kj.kjb.fragment.tiku;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.evdanix.duiba.kjb_lib.fragment.BaseFragment;
import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.adapter.tiku.PaperGridAdapter;
import com.evdanix.kj.kjb.db.tiku.Paper_Dao;
import com.evdanix.kj.kjb.entity.tiku.Paper;

import java.util.ArrayList;

public class OlqbankTopicFragment extends BaseFragment {

	private View view;
	private GridView olqbank_gridview_topic;
	private PaperGridAdapter adapter;
	int subjectCode;// 科目code
	String subjectNaem;

	@Override
	protected void initResources() {
		Bundle bundle = getArguments();
		subjectCode = bundle.getInt("subjectCode");
		subjectNaem = bundle.getString("subjectName");
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		view = View.inflate(context, R.layout.fragment_olqbank_topic, null);
		return view;
	}

	@Override
	protected void initView() {
		olqbank_gridview_topic = (GridView) view.findViewById(R.id.olqbank_gridview_topic);
	}

	@Override
	protected void initOpration() {

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;
		ArrayList<Paper> paperList = new ArrayList<Paper>();
		// The adapter and the listener receive the same list, so a clicked position indexes the
		// paper shown.
		paperList = (ArrayList<Paper>) new Paper_Dao().getPaperListByTopic(subjectCode,context);
		adapter = new PaperGridAdapter(context, paperList);
		olqbank_gridview_topic.setAdapter(adapter);
		olqbank_gridview_topic
				.setOnItemClickListener(new TopicPaperItemClickListener(this, paperList));
	}



	/**
	 * 保存Data
	 */
	private Bundle savedInstanceState;
	/**
	 * Set in onPause. On the first resume it is still false, so only resumes that follow a pause
	 * reload the grid.
	 */
	private boolean isOnPause = false;
	@Override
	public void onResume() {
		super.onResume();
		if (isOnPause) {
			isOnPause = false;
			// Replays initData with the stored bundle. This runs the query again and installs a
			// new adapter and listener.
			initData(savedInstanceState);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isOnPause = true;
	}

	@Override
	public void updata() {

	}

	@Override
	public void xnNewMag() {

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Logged at error level under the class name.
		Log.e("OlqbankTopicFragment","onDestroy");
	}
}
