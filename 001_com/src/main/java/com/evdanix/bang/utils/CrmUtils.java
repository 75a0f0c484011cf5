/*
 * Maps consultation position codes to page scenes and reports consultation events to XnTongjiCall.
 * Each tongJi overload funnels into the four-argument version. That version normalizes the scene
 * and position pair and records it in the public static NEWEST_SCENE and NEWEST_POSITION fields.
 * It then gathers the SKU id, user id, mobile, WeChat id and the online-config cType before
 * sending. The static fields are overwritten on every report, so readers always see whichever
 * report ran last.
 */
package com.evdanix.bang.utils;

import android.text.TextUtils;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.xntongji.XnTongjiCall;

import duia.duiaapp.login.core.helper.PerfectWeixinHelper;

import unnamed.MemberInfoFacade;
import unnamed.AppContextHolder2;
import unnamed.UserInfoHelper;

public class CrmUtils {
    /**
     * Together with NEWEST_SCENE, this is overwritten by every four-argument tongJi call and holds
     * the values actually sent, after the other/r_other normalization.
     */
    public static String NEWEST_POSITION = "";
    public static String NEWEST_SCENE = "";
    public static String NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER = "";

    // 返回的是场景
    public static String filterScene(String sceneStr) {
        // sceneStr must be non-null, since equals is called on it. The groups share no codes, so
        // at most one if matches. For example, c_t_welfare gives home_page, while an unmatched
        // code such as rc_tkzxhzc_fcrc leaves the empty string.
        String scene = "";
        //   home场景
        if (sceneStr.equals("c_rt_consult")||sceneStr.equals("c_t_welfare")) {
            scene = "home_page";
        }
        //   话题场景
        if (sceneStr.equals("c_xqylzlxn_bbsconsult")||sceneStr.equals("c_pljpxn_bbsconsult")) {
            scene = "bbs_index";
        }
        //   直播场景
        if (sceneStr.equals("c_xzbhfdbzx_livegconsult")||
                sceneStr.equals("c_xzbdbzx_livegconsult")||
                sceneStr.equals("c_xzbhpzx_livegconsult")||
                sceneStr.equals("c_xzbhfhpzx_livegconsult")) {
            scene = "liveg_index";
        }
        //   视频场景
        if (sceneStr.equals("c_free_video")||sceneStr.equals("c_video_data")) {
            scene = "video_index";
        }
        //   题库场景
        if (sceneStr.equals("c_report")||
                sceneStr.equals("c_tkbgzxzj_tikuconsult")||
                sceneStr.equals("c_tkbgzxzx_tikuconsult")||
                sceneStr.equals("c_tkbgzxzt_tikuconsult")||
                sceneStr.equals("c_tkbgzxkd_tikuconsult")||
                sceneStr.equals("c_tkbgzxmn_tikuconsult")||
                sceneStr.equals("r_tiku")||
                sceneStr.equals("r_ztmkzczx_tikuregister")||
                sceneStr.equals("r_ztmkzczt_tikuregister")||
                sceneStr.equals("r_ztmkzcmn_tikuregister")||
                sceneStr.equals("r_ztmkzckd_tikuregister")||
                sceneStr.equals("r_ztmkzczj_tikuregister")||
                sceneStr.equals("c_guide_vip")||
                sceneStr.equals("c_guide_login")) {
            scene = "tiku_index";
        }

        return scene;
    }

    /**
     * Returns the sentinel "-1" when the helper yields null or an empty string, so the report
     * always carries a non-empty WeChat field.
     */
    public static String getUserWeiXin(){
        String wx = PerfectWeixinHelper.getWeixin();
        if (TextUtils.isEmpty(wx)) {
            return "-1";
        }
        return wx;
    }
    /**
     * Uses the current time in milliseconds as appContent and "consult" as the event type.
     */
    public static void tongJi(String scene, String position) {
        tongJi(scene, position, String.valueOf(System.currentTimeMillis()), "consult");
    }

    public static void tongJi(String scene, String position, String appContent) {
        tongJi(scene, position, appContent, "consult");
    }

    public static void tongJi(String scene, String position, String appContent, String eventtype) {
        String finalPosition;
        String finalScene;
        // Either marker forces both values. For example, tongJi("home_page", "r_other") sends
        // scene other and position r_other.
        if ("other".equals(scene)||
                "r_other".equals(position)) {
            finalScene = "other";
            finalPosition = "r_other";
        }else{
            finalScene = scene;
            finalPosition = position;
        }
        NEWEST_SCENE = finalScene;
        NEWEST_POSITION = finalPosition;

        String utypeValue = "";
        // A null or empty mobile is sent as "-1"; otherwise the mobile is read from UserInfoHelper
        // a second time for the value.
        String mobile = UserInfoHelper.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            utypeValue = "-1";
        } else {
            utypeValue = UserInfoHelper.getMobile();
        }
        String cTypeStr = "";
        // cType falls back to "1" when the online config has no value. A non-numeric value makes
        // Integer.parseInt at the send throw NumberFormatException to the caller.
        cTypeStr = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder2.getContext(),"cType");
        if (TextUtils.isEmpty(cTypeStr)) {
            cTypeStr = "1";
        }

        // The SKU id is narrowed to int with a cast, and the user id is sent as its string form.
        XnTongjiCall.consultation(AppContextHolder2.getContext(),(int)MemberInfoFacade.getSkuId(AppContextHolder2.getContext())
                ,finalScene
                ,finalPosition
                ,eventtype
                ,appContent
                ,String.valueOf(UserInfoHelper.getUserId())
                ,utypeValue
                ,getUserWeiXin()
                ,Integer.parseInt(cTypeStr));
    }

}
