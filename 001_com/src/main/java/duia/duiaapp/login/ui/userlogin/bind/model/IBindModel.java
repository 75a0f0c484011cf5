/*
 * Groups the model contracts for the three binding steps as nested interfaces. The phone and code
 * contracts extend ModelLifecycle; the nickname contract does not, and its implementation clears
 * its requests through its own onDestroy.
 */
package duia.duiaapp.login.ui.userlogin.bind.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.core.model.BindWeixinEntity;
import duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean;

import java.util.List;

import unnamed.ModelLifecycle;

public class IBindModel {

    public interface IBindPhoneModel extends ModelLifecycle {
        /**
         * BindPhoneModel names this second parameter level and sends it as the request's third
         * field; BindPhonePresenter fills it with its sendType.
         */
        void obtainVCode(String phone,int userId, MVPModelCallbacks<ObtainVcodeBackBean> callbacks);
    }

    public interface IBindVcodeModel extends ModelLifecycle {
        void verify(int userId, String tel, String vCode, MVPModelCallbacks<String> mvpModelCallbacks);

        void bindWeixin(int userId,int appType ,String openId, String unionId, String s, MVPModelCallbacks<BindWeixinEntity> mvpModelCallbacks);
    }
    public interface IBindSetNickModel{

        void updateUserName(int userId, String nickWithSuffix, String mAction, final MVPModelCallbacks<List<String>> modelCallbacks);
    }
}
