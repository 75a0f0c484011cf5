package duia.duiaapp.login.ui.wechat;

import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * Model and view of the WeChat reminder switch (bind state, reminder state, subscription).
 */
public interface IWeChatRemindContract {

    interface Model {
        void onDestroy();

        void wechatBindStatus(long userId, MVPModelCallbacks<Boolean> isBind);

        void wechatRemindStatus(long userId, MVPModelCallbacks<Boolean> isBind);

        void wechatRemindSwitch(long userId, String type, MVPModelCallbacks<String> isBind);

        void wechatSubscribeStatus(long userId, MVPModelCallbacks<Boolean> isBind);
    }

    interface View {
        void showProgressDialog();

        void dismissProgressDialog();

        /** The reminder switch was turned; shows the new state. */
        void switchStatusChange();

        /** Shows the reminder state read from the server. */
        void switchStatusChange(boolean isOpen);

        void showOffRemindDialog();

        void showSubscribeDialog();
    }
}
