/*
 * Shows the fragment_book layout only, with no view setup and no data loading.
 */
package com.evdanix.duiavideomodule.fragments

import android.os.Bundle
import com.evdanix.duiavideomodule.R

class BookShopFragment: BaseFragment() {


    override fun layoutId(): Int {
        return R.layout.fragment_book
    }

    override fun initView(savedInstanceState: Bundle?) {

    }


}
