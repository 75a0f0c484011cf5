package com.evdanix.module_frame.ai_class;

/**
 * 当前音频播放的课程与播放列表，同 com.evdanix.ai_class.frame.AudioAllBean，与它共用一个单例。
 */
public class AudioAllBean extends com.evdanix.ai_class.frame.AudioAllBean {

    /**
     * The shared instance is the one held by the parent class; it is replaced by one of this type
     * the first time it is asked for here.
     */
    public static synchronized AudioAllBean getInstance() {
        com.evdanix.ai_class.frame.AudioAllBean bean = com.evdanix.ai_class.frame.AudioAllBean.getInstance();
        if (!(bean instanceof AudioAllBean)) {
            bean = new AudioAllBean();
            setInstance(bean);
        }
        return (AudioAllBean) bean;
    }
}
