/*
 * Supplies a view pager with one StudyNewsFragment per second-level category, all built up front
 * in the four-argument constructor. Each fragment gets its category under the "category" argument
 * and shares one like-click listener. Titles and page count come from the categories list, and
 * pages come from the fragments list at the same index. Only the four-argument constructor fills
 * these lists; the one-argument one leaves them unset.
 */
package com.evdanix.kj.kjb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdanix.duiba.kjb_lib.fragment.NewsFragment;
import com.evdanix.kj.kjb.entity.CategorysSecond;

import java.util.ArrayList;
import java.util.List;

public class StudyCategory02VPAdapter extends FragmentStatePagerAdapter{
    /**
     * Parallel to fragments: index i of each list describes the same page.
     */
    private List<CategorysSecond> categories;
    private List<StudyNewsFragment> fragments;
    private FragmentManager fm;

    ArrayList<String> tagList = null;

    public StudyCategory02VPAdapter(FragmentManager fm) {
        super(fm);
    }

    public StudyCategory02VPAdapter(FragmentManager fm, List<CategorysSecond> categorysSeconds, NewsFragment.OnTopicZanClickListener onClickTopicListZanListnner, StudyNewsFragment.ListViewHeightListener heightListener) {
        super(fm);
        this.categories = categorysSeconds;
        this.fm = fm;
        tagList = new ArrayList<>();
        // With an empty list, fragments stays null, but getCount returns 0, so the pager never
        // asks getItem for a page.
        if (categorysSeconds != null && categorysSeconds.size() > 0){
            fragments  = new ArrayList<>();
            StudyNewsFragment btf;
            for (int i=0; i<categorysSeconds.size(); i++){
                btf = new StudyNewsFragment();
                Bundle bundle = new Bundle();
                // StudyNewsFragment reads this key back in onCreate to know which category to
                // load.
                bundle.putSerializable("category", categorysSeconds.get(i));
                btf.setArguments(bundle);
                btf.setonClickTopicListZanListnner(onClickTopicListZanListnner);
                // only the first page reports its list height
                if (i == 0){
                    btf.setonListViewHeightOKListnner(heightListener);
                }
                fragments.add(btf);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getCategory();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Hands out the instance made in the constructor for this position, the same object
        // update(id) later refreshes.
        return fragments.get(position);
    }

    public List<CategorysSecond> getCategories() {
        return categories;
    }

    /**
     * Builds a tag in the form "android:switcher:<viewId>:<index>"; viewId 5 and index 2 give
     * "android:switcher:5:2".
     */
    public static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * Refreshes the page at index id, taken from the fragments list that getItem hands out, as
     * the state pager adapter does not tag its fragments; an id past the end is ignored, and a
     * fragment not attached is skipped.
     */
    public void update(int id) {
        // Bounds check: with 3 fragments, id 2 passes (2>=2) and id 3 fails (2>=3 is false).
        if(fragments != null && id >= 0 && fragments.size()-1>=id){
            StudyNewsFragment btf = fragments.get(id);
            if (btf != null && btf.isAdded()) {
                btf.onRefresh();
            }
        }
    }
}
