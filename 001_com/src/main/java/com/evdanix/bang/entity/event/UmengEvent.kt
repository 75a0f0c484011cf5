package com.evdanix.bang.entity.event

/**
 *  @Desc :埋点相关
 */
class UmengEvent {

    /**
     * Each popup has a page-view id, sent when it is shown, and a button id, sent on its tap; the
     * strings must match the event ids registered with Umeng.
     */
    companion object{
        val POP_UP1_PV = "Pop_up1_pv"//弹窗1
        val POP_UP1_BUTTON = "Pop_up1_button"//弹窗1

        val POP_UP2_PV = "Pop_up2_pv"//弹窗2
        val POP_UP2_BUTTON = "Pop_up2_button"//弹窗2

        val POP_UP3_PV = "Pop_up3_pv"//弹窗3
        val POP_UP3_BUTTON = "Pop_up3_button"//弹窗3

        val POP_UP8_BUTTON = "Pop_up8_button"//弹窗8
        val POP_UP8_PV = "Pop_up8_pv"//弹窗8

        val POP_UP9_BUTTON = "Pop_up9_button"//弹窗9
        val POP_UP9_PV = "Pop_up9_pv"//弹窗9

        /**
         * These ids keep the raw popup name as the constant name, unlike the upper-case ones
         * above.
         */
        val Pop_up10_pv="Pop_up10_pv"//弹窗10
        val Pop_up10_button="Pop_up10_button"//弹窗10
        val Pop_up11_pv="Pop_up11_pv"//弹窗11
        val Pop_up11_button="Pop_up11_button"//弹窗11
    }

}
