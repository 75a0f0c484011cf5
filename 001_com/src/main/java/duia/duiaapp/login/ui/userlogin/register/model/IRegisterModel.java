/*
 * Groups the registration models' contracts as nested interfaces inside an otherwise empty class.
 * Every request method returns void and hands its result to an MVPModelCallbacks typed to the
 * expected payload: a verify-code bean, a string, a list of strings or a UserInfoEntity.
 * RegisterPhoneModel, RegisterVCodeModel and RegisterSetNickModel implement the phone,
 * verify-code, nickname and user-register contracts.
 */
package duia.duiaapp.login.ui.userlogin.register.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import java.util.List;

import unnamed.ModelLifecycle;

public class IRegisterModel {

    /**
     * 手机号 Model
     */
    public interface IRegisterPhoneModel {
        void obtainVCode(String phone, int sendType, MVPModelCallbacks<ObtainVcodeBackBean> baseModelMVPCallbacks);
        /**
         * This is the same request as the three-argument form, with an extra int that the
         * implementation forwards as the channel.
         */
        void obtainVCode(String phone, int sendType, int type, MVPModelCallbacks<ObtainVcodeBackBean> baseModelMVPCallbacks);

        void onDestroy();
    }

    /**
     * 验证码 Model
     */
    public interface IRegisterVerifyVcodeModel {
        void validateVCode(String phone, String vcode, MVPModelCallbacks<String> baseModelMVPCallbacks);
        void msgCheck(String phone,String validCode,String loginPwd, String nickname, String source, String uniqueId, String serialNumber, String ptmId, boolean isPlan, MVPModelCallbacks<UserInfoEntity> baseModelMVPCallbacks);
    }

    /**
     * 昵称验证 Model
     */
    public interface IRegisterSetNickModel {
        void checkNick(String nick, MVPModelCallbacks<List<String>> baseModelMVPCallbacks);
    }

    public interface IRegisterUserRegistModel {
        void userRegister(String phone, String validCode, String loginPwd, String source, String uniqueId, String serialNumber, int cus_id, MVPModelCallbacks<UserInfoEntity> baseModelMVPCallbacks);
    }
    public interface IRegisterPalnRegistModel extends ModelLifecycle {
        void userRegister(String phone, String validCode, String loginPwd, String source, String uniqueId, String serialNumber, int cus_id, String ptmId, MVPModelCallbacks<UserInfoEntity> baseModelMVPCallbacks);

    }

}
