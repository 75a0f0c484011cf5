/*
 * Opens the order list page in PayWebActivity: it gathers the logged-in user's id and password,
 * app type, current SKU, an exempt token and the device id, builds a free-login web URL, and
 * starts the activity only when CommonUtils.checkString accepts the pay callback's device id,
 * otherwise it shows a permission toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evdanix.duiba.base_core.global.config.AppTypeHelper;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.library.duia_utils.SystemUtils;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

/**
 * 订单相关页面的跳转器
 */

public class OrderNavigator {
    /**
     * 跳转到订单列表
     */
    public static void gotoMyOrderList(Context context){
        int userId= LoginUserInfoHelper.getInstance().getUserId();
        // getUserInfo() is dereferenced directly, so a user info object must already be present.
        String passWord=LoginUserInfoHelper.getInstance().getUserInfo().getPassword();
        WapLoginFree wapLoginFree=new WapLoginFree();
        wapLoginFree.setAppType(AppTypeHelper.INSTANCE.getAPP_TYPE());
        wapLoginFree.setStatus("2");
        wapLoginFree.setSku(String.valueOf(SkuHelper.INSTANCE.getSKU_ID_CURRENT()));

        // Stays empty when SystemUtils.getDeviceId throws; the URL is then still built with the
        // empty id.
        String deviceId="";
        try{
            deviceId= SystemUtils.getDeviceId();
        }catch (Exception e){

        }
        //生成跳转url
        String wapUrl=WapJumpUtils.getWapUrl(userId, passWord, ClassTipStateHelper.getExemptToken(),deviceId,"46",wapLoginFree);
        Intent intent=new Intent(context,PayWebActivity.class);
        // NEW_TASK lets the activity start from a context that is not itself an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // urlType 46 is the same value passed as a string to getWapUrl above.
        intent.putExtra("urlType",46);
        intent.putExtra("scene","my_index");
        intent.putExtra("url",wapUrl);
        // This gate reads the device id from the pay callback's user info, not the local deviceId
        // gathered above.
        if(CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())){
            context.startActivity(intent);
        }else {
            Toast.makeText(context, "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
        }
    }
}
