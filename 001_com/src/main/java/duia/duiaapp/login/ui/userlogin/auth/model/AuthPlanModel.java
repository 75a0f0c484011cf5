package duia.duiaapp.login.ui.userlogin.auth.model;

import duia.duiaapp.login.api.RestClassApi;
import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.model.UserInfoEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import duia.duiaapp.login.core.net.MyServiceGenerator;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthPlanModel extends BaseMvpModel<RestClassApi> implements IAuthModel.IRegisterUserRegistModel {

    @Override
    protected RestClassApi initApi() {
        return MyServiceGenerator.getService(RestClassApi.class);
    }

    /**
     * 三方注册接口
     *
     * @param mobile        手机号“-1”表示不需要填写手机号
     * @param password      密码
     * @param studentName   昵称
     * @param regist_source 平台
     * @param mac           mac地址
     * @param checkCode     验证码
     * @param thrid_type    第三方平台 1:qq 2:wechat 3:sina
     * @param thrid_key     第三方appKey
     * @param type          第三方key与官网key的对应关系 1代表为小程序的key，后期有其他类型也可一对应。
     * @param thrid_photo   第三方头像文件
     * @param thrid_openid  第三方openid
     * @param thrid_unionId 第三方UnionID
     */
    @Override
    public void thirdUserRegister(String mobile, String password, String studentName, String regist_source, String mac, String checkCode, int thrid_type, String thrid_key, int type, File thrid_photo, String thrid_openid, String thrid_unionId, MVPModelCallbacks<UserInfoEntity> mvpModelCallbacks) {
        // The photo file is wrapped as an image/png part as is; it must be non-null, so callers
        // only reach here after writing the framed avatar to disk.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), thrid_photo);
        // Constants.APPTYPE and the trailing 1 are fixed for every call; callers cannot change
        // them, and results arrive through mvpModelCallbacks via deploy.
        deploy(getApi().otherUsersRegistV2(mobile,0,password,studentName,regist_source,mac,checkCode,thrid_type,thrid_key,type,requestFile,thrid_openid,thrid_unionId, Constants.APPTYPE,1),mvpModelCallbacks);
    }
}
