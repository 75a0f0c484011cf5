/*
 * Handles forum broadcasts by comparing the intent action with strings built from the receiving
 * app's package name, so only actions with this package's prefix match. Each branch is a separate
 * if. Since every action string differs, at most one branch runs for a given broadcast. Each
 * branch opens a screen or dialog through helper functions. The login-dialog branch needs a
 * resumed FragmentActivity held by BangApplication, and it shows nothing when none is available.
 */
package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.evdanix.bang.utils.KefuTalkConstans
import com.evdanix.duiabang.application.BangApplication
import com.evdanix.duiba.base_core.global.config.UserHelper

import unnamed.LoginOrConsultDialogHelper
import unnamed.startForumDetailWebviewActivity
import unnamed.startForumListWebviewActivity
import unnamed.startXiaoNengActivity

class LunTanReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent gives a null action, which equals none of the strings, so no branch runs.
        val action = intent?.action

        if(action == "${context.packageName}.topicdetail.ad.open.xiaoneng"){//跳转到小能
            var xnId = intent?.getStringExtra("xnId")
            startXiaoNengActivity(context)
        }

        if (action == "${context.packageName}.topicdetail.ad.open.goodsdetail"){//跳转到商品详情
            var duiaUrl = ""
            var uzUrl = ""
            // The goods id defaults to -1 when the extra is missing, and also when the intent is
            // null. It is passed along with two empty URLs.
            var goodsId = intent?.getIntExtra("goodsId",-1)
            startForumDetailWebviewActivity(context, duiaUrl,uzUrl, goodsId ?: -1)
        }
        if (action == "${context.packageName}.topicdetail.ad.open.goodslist"){//跳转到商品列表
            startForumListWebviewActivity(context)
        }
        if(action == "${context.packageName}.luntan.showlogindialog"){// 论坛未登录时小能跳转的登录对话框
            // The dialog needs a FragmentActivity rather than the receiver's Context. If the
            // reference or its target is null, the method returns without showing anything.
            val context_: FragmentActivity = BangApplication.mResumedTopActivity?.get() ?: return
            // The trailing lambda is handed to showLoginDialog. When invoked, it calls
            // startXiaoNengActivity with the receiver's context, true and the LingQu ent number.
            LoginOrConsultDialogHelper().showLoginDialog(context_,"bbs_index", "r_forum", {
                startXiaoNengActivity(context,true, KefuTalkConstans.getLingQuEntNumber(), "c_rt_consult");
            })
        }

        if (action == "${context.packageName}.luntan.openloginactivity"){//跳转到登录页面
            UserHelper.startDuiaLoginActivity(context, "bbs_index", "r_forum");
        }
        // These two consult branches differ only in the ent number and the tag string they pass.
        if (action == "${context.packageName}.topicdetail.collect.information.open.xiaoneng"){//资料清单页面咨询小能
            startXiaoNengActivity(context, false, KefuTalkConstans.getTopicEntNumber(), "c_xqylzlxn_bbsconsult")
        }
        if (action == "${context.packageName}.topicreply.open.xiaoneng"){//回评论页面咨询小能
            startXiaoNengActivity(context, false, KefuTalkConstans.getTopicInfoEntNumber(), "c_pljpxn_bbsconsult")
        }
    }
}
