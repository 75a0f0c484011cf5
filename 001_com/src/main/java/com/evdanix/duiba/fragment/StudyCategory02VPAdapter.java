/*
 * Drives a ViewPager with one StudyNewsFragment per second-level category, all built up front in
 * the constructor. Each fragment receives its category in its arguments under "category", the key
 * StudyNewsFragment reads in initdata. Every fragment shares the like-click listener, but only the
 * first gets the list-height listener. getItem hands out the prebuilt instances, and update
 * refreshes one of them by index.
 */
package com.evdanix.duiba.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdanix.duiba.entity.CategorysSecond;
import com.evdanix.duiba.kjb_lib.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

public class StudyCategory02VPAdapter extends FragmentStatePagerAdapter {
	private List<CategorysSecond> categories;
	/**
	 * Parallel to categories by index; stays null when categories is null or empty.
	 */
	private List<StudyNewsFragment> fragments;
	private FragmentManager fm;
	ArrayList<String> tagList = null;//列表里每个Fragment的Tag,方便找到并更新Fragment
	public StudyCategory02VPAdapter(FragmentManager fm) {
		super(fm);
	}
	public StudyCategory02VPAdapter(FragmentManager fm,List<CategorysSecond> categories,NewsFragment.OnClickTopicListZanListener onClickTopicListZanListnner,StudyNewsFragment.ListViewHeightListener onListViewHeightOKListnner) {
		super(fm);
		this.categories = categories;
		this.fm = fm;
		tagList = new ArrayList<String>();
		if(categories != null && categories.size() > 0){
			fragments = new ArrayList<StudyNewsFragment>();
			StudyNewsFragment fragment;
			for (int i = 0 ; i <categories.size() ; i++) {
				fragment = new StudyNewsFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("category", categories.get(i));
				fragment.setArguments(bundle);
				fragment.setonClickTopicListZanListnner(onClickTopicListZanListnner);
				// Only page 0 reports its list height, so the height listener always describes the
				// first category's list.
				if(i==0){
					fragment.setonListViewHeightOKListnner(onListViewHeightOKListnner);//告诉它它的lv加载后的高度多少
				}
				fragments.add(fragment);
			}
		}
	}
	@Override
	public CharSequence getPageTitle(int position) {
		// Positions index categories and fragments in the same order.
		return categories.get(position).getCategory();
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Fragment getItem(int index) {
		// Returns the same prebuilt instance each time rather than creating a new one.
		return fragments.get(index);
	}

	public List<CategorysSecond> getCategories() {
		return categories;
	}

	/**
	 * For a view id of 5 and an item id of 2, this yields "android:switcher:5:2".
	 */
	public static String makeFragmentName(int viewId, long id) {   
		//得到某个FragmentPagerAdapter内fragment的标签
		return "android:switcher:" + viewId + ":" + id;   
	} 
	/**
	 * 更新指定Fragment
	 * @param currentItem
	 */
	public void update (int currentItem){
		// The state pager adapter does not tag its fragments, so the page is taken from the
		// fragments list that getItem hands out.
		if(fragments != null && currentItem >= 0 && fragments.size()-1 >= currentItem ){ // 如果未超出fragments的数量 
			// With three fragments, indexes 0 to 2 pass the check, while 3 or -1 do nothing.
			StudyNewsFragment fragment = fragments.get(currentItem); 
			// onRefresh uses the host activity for its progress dialog and the fragment's context
			// for the request, so it runs only while attached.
			if(fragment!=null && fragment.isAdded()){// 如果没被销毁
				fragment.onRefresh();
			} 
		}
	}

}
