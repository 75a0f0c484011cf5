package com.evdanix.module_frame.ai_class;

/**
 * 宿主应用提供自己的班级列表页。
 */
public interface CustomHomeCallBack extends AiBasicsCallBack {

    /**
     * 班级列表 Fragment 的类名，null 为用默认页
     */
    String getClassListFragment();
}
