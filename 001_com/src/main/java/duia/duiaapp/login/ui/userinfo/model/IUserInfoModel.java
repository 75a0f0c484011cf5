package duia.duiaapp.login.ui.userinfo.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.io.File;
import java.util.List;

import unnamed.ModelLifecycle;

public class IUserInfoModel {


    /**
     * Every model contract here extends ModelLifecycle and redeclares onDestroy.
     */
    public interface IUserModel extends ModelLifecycle {

        @Override
        void onDestroy();

        /**
         * 上传头像
         *
         * @param userId
         * @param imgs
         * @param callbacks
         */
        public void uploadHeadPic(int userId, File imgs, MVPModelCallbacks<String> callbacks);

    }

    public interface IChangePwModel extends ModelLifecycle {

        /**
         * 更改密码
         *
         * @param userId
         * @param oldPassword
         * @param newPassword
         * @param callbacks
         */
        public void changePw(int userId, String oldPassword, String newPassword, MVPModelCallbacks<String> callbacks);

        @Override
        void onDestroy();

    }

    public interface IChangeNickModel extends ModelLifecycle {

        /**
         * 更换昵称
         *
         * @param userId 用户ID
         * @param userName 旧昵称
         * @param nickName 新昵称
         */
        public void changeNick(int userId, String userName, String nickName, MVPModelCallbacks<List<String>> callbacks);

        @Override
        void onDestroy();

    }

}
