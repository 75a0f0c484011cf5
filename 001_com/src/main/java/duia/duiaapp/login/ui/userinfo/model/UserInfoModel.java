package duia.duiaapp.login.ui.userinfo.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用户信息相关的Model
 * <p>
 * 此类的命名规则：
 * 首选 XXXYYYModel , XXX 是某种用户信息类型,YYY是某种特殊标识,默认为空,
 * 例如 Nick 就代表昵称,比如有些是改邮箱的,那就是 Email , 如果为空就代表功能比较单一,
 * 再次 Head 就代表头像 , 比如用来上传头像,设置默认头像什么的,所以就是 UserHeadModel ,
 * 如果考虑了之后还是没办法处理与特定的某类相关的Model , 那就直接是 UserXXXModel , 这里的 XXX 可以是任意合法字符
 *
 */
public class UserInfoModel extends BaseMvpModel<RestClassApi> implements IUserInfoModel.IUserModel {

    @Override
    protected RestClassApi initApi() {
        return ServiceGenerator.getService(RestClassApi.class);
    }

    @Override
    public void uploadHeadPic(int userId, File file, MVPModelCallbacks<String> callbacks) {
        // The content type is always image/png, whatever format the file actually has.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        deploy(this.getApi().upLoadHeadPic(userId, requestFile), callbacks);
    }

}
