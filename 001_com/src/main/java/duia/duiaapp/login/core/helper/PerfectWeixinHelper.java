/*
 * Prepares and sends registration statistics through XnTongjiUtils and XnTongjiCall. Static fields
 * hold a per-registration serial number and a WeChat value that reset restores to "-1".
 */
package duia.duiaapp.login.core.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdanix.xntongji.XnTongjiCall;
import com.evdanix.xntongji.XnTongjiUtils;
import com.google.gson.Gson;

import duia.duiaapp.login.core.model.TongjiParamsEntity;

import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;

public class PerfectWeixinHelper {
    public static String serialNumber;
    /**
     * The default "-1" matches the placeholder getWeixin returns. getWeixin reads
     * ClassTipStateHelper rather than this field.
     */
    public static String weixin = "-1";

    public static String getSerialNumber() {
        return serialNumber;
    }

    public static String getWeixin() {
        String weiXin = ClassTipStateHelper.getWeiXin();
        // An empty stored value or "0" both become "-1".
        if (TextUtils.isEmpty(weiXin) || weiXin.equals("0"))
            return "-1";
        else
            return weiXin;
    }

    /**
     * Each call creates a new serial from the current milliseconds. The parameter source is then
     * chosen in order: the login intent bundle if both scene and position are non-empty, else the
     * stored JSON params, else fixed "other"/"r_other" with sku -1.
     */
    public static void registerTongji() {
        setSerialNumber(String.valueOf(System.currentTimeMillis()));
        Bundle bundle = LoginIntentHelper.getInstance().getBundle();
        if (LoginIntentHelper.getInstance().getBundle() != null && !TextUtils.isEmpty(bundle.getString("scene"))
                && !TextUtils.isEmpty(bundle.getString("position"))) {
            // Bundle.getInt returns 0 when "sku" is absent, so a bundle without a sku reports 0,
            // not -1.
            XnTongjiUtils.setRegisterParams(AppContextHolder5.context(), bundle.getInt("sku"), bundle.getString("scene"),
                    bundle.getString("position"), getSerialNumber(), "-1", "-1", "-1", -1,
                    bundle.getString("chatId"), bundle.getString("optionIds"));
        } else {
            if (!TextUtils.isEmpty(ClassTipStateHelper.getTongjiParams())) {
                TongjiParamsEntity entity = new Gson().fromJson(ClassTipStateHelper.getTongjiParams(), TongjiParamsEntity.class);
                XnTongjiUtils.setRegisterParams(AppContextHolder5.context(), entity.getSku(), entity.getScene(),
                        entity.getPosition(), getSerialNumber(), "-1", "-1", "-1", -1
                        , entity.getChatId(), entity.getOptionIds());
            } else {
                XnTongjiUtils.setRegisterParams(AppContextHolder5.context(), -1, "other",
                        "r_other", getSerialNumber(), "-1", "-1", "-1", -1
                        , "", "");
            }
        }
        XnTongjiCall.register(AppContextHolder5.context());
    }

    public static void reset() {
        weixin = "-1";
    }

    public static void setSerialNumber(String serialNumber) {
        PerfectWeixinHelper.serialNumber = serialNumber;
    }

    public static void setWeixin(String wer) {
        weixin = wer;
    }
}
