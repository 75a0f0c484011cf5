/*
 * Implements the GridViewPager.b callback with an empty longClick, so long presses on grid items
 * are ignored.
 */
package com.evdanix.qbank.ui.home

import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.gridviewpager.GridViewPager

class ModelLongClickListener : GridViewPager.b{
    override fun longClick(pos: Int, position: Int, modelinfo: HomeModelInfoEntity) {

    }
}
