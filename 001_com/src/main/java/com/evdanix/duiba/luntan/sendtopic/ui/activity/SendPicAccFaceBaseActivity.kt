package com.evdanix.duiba.luntan.sendtopic.ui.activity

import android.view.View

import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.luntan.topiclist.ui.fragment.FaceFragment

/**
 * 带表情面板的发布界面 Activity 基类
 */
abstract class SendPicAccFaceBaseActivity : BaseActivity() {
    /**
     * Subclasses supply the listener that receives clicks from the face panel.
     */
    abstract fun getFaceFragmentListener(): FaceFragment.OnFaceClickListener
    abstract override fun click(view: View)

    /** Asked whether a tap outside the editor should close the keyboard. */
    abstract fun KeyBoardOutClose(): Boolean
}
