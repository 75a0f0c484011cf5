/*
 * Keeps the Bundle handed to the login screens in a lazily created singleton. When a bundle is
 * set, its tracking fields (sku, scene, position, chatId, optionIds) are copied into an entity,
 * saved as JSON through ClassTipStateHelper, read back, and logged in both forms.
 */
package duia.duiaapp.login.core.helper;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import duia.duiaapp.login.core.model.TongjiParamsEntity;

import unnamed.ClassTipStateHelper;

public class LoginIntentHelper {
    public Bundle mBundle;
    /**
     * 静态实例
     */
    private static volatile LoginIntentHelper mInstance;
    /**
     * 私有构造方法
     */
    private LoginIntentHelper(){

    }
    /**
     * 获取单例
     */
    public static LoginIntentHelper getInstance(){
        // Double-checked locking on the volatile field means only one instance is ever created,
        // even when threads race on the first call.
        if(mInstance == null){
            synchronized (LoginIntentHelper.class){
                if(mInstance == null){
                    mInstance = new LoginIntentHelper();
                }
            }
        }
        return mInstance;
    }

    public Bundle getBundle() {
        // Never returns null: while no bundle is set, each call gives a fresh empty Bundle, and
        // changes made to it are not kept.
        if(mBundle == null){
            return new Bundle();
        }
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        // The bundle must not be null, since its values are read right away. A missing sku key
        // yields 0, and missing string keys yield null.
        mBundle = bundle;
        TongjiParamsEntity entity =new TongjiParamsEntity();
        entity.setSku(bundle.getInt("sku"));
        entity.setScene(bundle.getString("scene"));
        entity.setPosition(bundle.getString("position"));
        entity.setChatId(bundle.getString("chatId"));
        entity.setOptionIds(bundle.getString("optionIds"));
        ClassTipStateHelper.setTongjiParams(new Gson().toJson(entity));
        String tongji = ClassTipStateHelper.getTongjiParams();
        TongjiParamsEntity bean = new Gson().fromJson(tongji, TongjiParamsEntity.class);
        Log.e("AAA","setBundle: "+tongji+"---"+bean.toString());
    }


}
