package com.evdanix.kj.kjb.config;

import android.content.Context;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.entity.SkuInfo;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.db.SkuInfoDao;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

/**
 * Holds the old KJB app's current SKU: the stored SkuInfo row of the current app's SKU
 * (SkuHelper.SKU_ID_CURRENT), or, without such a row, one made of SkuHelper's id, group and name.
 * The held object is taken anew when the current SKU changes.
 */
public class SkuConfigHolder {

    private static SkuInfo current;

    public static synchronized SkuInfo getInstance(Context context) {
        int skuId = SkuHelper.INSTANCE.getSKU_ID_CURRENT();
        if (current == null || current.getSkuId() != skuId) {
            SkuInfo stored = SkuInfoDao.getSkuInfoBySkuId(context, skuId);
            if (stored == null) {
                stored = new SkuInfo();
                stored.setSkuId(skuId);
                stored.setGroupId(SkuHelper.INSTANCE.getGROUP_ID());
                stored.setSkuName(SkuHelper.INSTANCE.getSKU_NAME());
            }
            current = stored;
        }
        return current;
    }

    /** The id of the user logged in to the app (0 without one). */
    public static int getUserId(Context context) {
        return LoginUserInfoHelper.getInstance().getUserId();
    }

    /** The user signed in to the app (id, name, password, picture), or null without one. */
    public static User getUser(Context context) {
        UserInfoEntity info = LoginUserInfoHelper.getInstance().isLogin()
                ? LoginUserInfoHelper.getInstance().getUserInfo() : null;
        if (info == null) {
            return null;
        }
        return new User(info.getId(), info.getUsername(), info.getPassword(), info.getPicUrl());
    }
}
