package com.evdanix.duiba.duiabang_core.view.newGuide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * 引导页上要突出的区域。
 */
public interface HighLight {

    /**
     * @param target 引导层的父布局
     * @return 突出区域在 target 中的位置
     */
    RectF getRectF(View target);
}
