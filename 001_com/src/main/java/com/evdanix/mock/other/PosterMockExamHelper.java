/*
 * Keeps the hosting FragmentActivity and, once initView is given an inflated layout, the
 * PosterBannerView found in that layout.
 */
package com.evdanix.mock.other;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.posters.ui.PosterBannerView;
import com.evdanix_mock.R;

public class PosterMockExamHelper {
    public FragmentActivity context;
    public PosterMockExamHelper(FragmentActivity context){
        this.context = context;
    }
    //轮播图
    public PosterBannerView mock_top_posterview;

    public void initView(View view) {
        // The field stays null until this runs, and findViewById gives null if the layout has no
        // mock_top_posterview.
        mock_top_posterview=(PosterBannerView)view.findViewById(R.id.mock_top_posterview);
    }


}
